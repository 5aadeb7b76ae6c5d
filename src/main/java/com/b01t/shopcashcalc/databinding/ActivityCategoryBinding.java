// Written in the form of a generated ViewBinding class, for res/layout/activity_category.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Binds activity_category. Two of its four public fields, toolbar and layoutContainer, are nested
 * bindings built from included views; the other two are direct view references.
 */
public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LayoutCategoryToolbarBinding toolbar;
  @NonNull public final RecyclerView rvCategories;
  @NonNull public final AppCompatTextView tvAddCategory;
  @NonNull public final LayoutContainerBinding layoutContainer;

  /**
   * Private: bind is the only caller and passes values that are already null-checked.
   */
  private ActivityCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCategoryToolbarBinding toolbar,
      @NonNull RecyclerView rvCategories,
      @NonNull AppCompatTextView tvAddCategory,
      @NonNull LayoutContainerBinding layoutContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvCategories = rvCategories;
    this.tvAddCategory = tvAddCategory;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root, which bind casts to
    // LinearLayout. Attaching, if requested, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order toolbar, rvCategories, tvAddCategory, layoutContainer. The first
    // one found missing breaks out with id still set to it, and nothing is constructed.
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) break missingId;
      LayoutCategoryToolbarBinding binding_toolbar = LayoutCategoryToolbarBinding.bind(toolbar);
      id = R.id.rvCategories;
      RecyclerView rvCategories = rootView.findViewById(id);
      if (rvCategories == null) break missingId;
      id = R.id.tvAddCategory;
      AppCompatTextView tvAddCategory = rootView.findViewById(id);
      if (tvAddCategory == null) break missingId;
      id = R.id.layoutContainer;
      View layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) break missingId;
      // Built only after the three earlier lookups succeed, so a missing tvAddCategory is reported
      // before the container's nested bind is attempted.
      LayoutContainerBinding binding_layoutContainer = LayoutContainerBinding.bind(layoutContainer);
      return new ActivityCategoryBinding((LinearLayout) rootView,
          binding_toolbar,
          rvCategories,
          tvAddCategory,
          binding_layoutContainer);
    }
    // Reached only through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
