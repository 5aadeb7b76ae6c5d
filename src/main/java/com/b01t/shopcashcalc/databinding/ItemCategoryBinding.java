// Written in the form of a generated ViewBinding class, for res/layout/item_category.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Binds item_category, a row with a category icon, a collapsed-add image and a name. container is
 * not a separate child: it is the root LinearLayout itself.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The same object as rootView. bind assigns the cast root to it without any lookup, so it can
   * never be the cause of a missing-view error.
   */
  @NonNull public final LinearLayout container;
  @NonNull public final AppCompatImageView categoryIcon;
  @NonNull public final AppCompatImageView imgCollapsedAdd;
  @NonNull public final AppCompatTextView categoryName;

  private ItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull AppCompatImageView categoryIcon,
      @NonNull AppCompatImageView imgCollapsedAdd,
      @NonNull AppCompatTextView categoryName) {
    this.rootView = rootView;
    this.container = container;
    this.categoryIcon = categoryIcon;
    this.imgCollapsedAdd = imgCollapsedAdd;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching. The view is added only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast to LinearLayout before any lookup. A root of another type throws
      // ClassCastException here, not a NullPointerException.
      LinearLayout container = (LinearLayout) rootView;
      // From here on, lookups run in field order. The first absent view ends the block with id
      // pointing at it.
      id = R.id.categoryIcon;
      AppCompatImageView categoryIcon = rootView.findViewById(id);
      if (categoryIcon == null) break missingId;
      id = R.id.imgCollapsedAdd;
      AppCompatImageView imgCollapsedAdd = rootView.findViewById(id);
      if (imgCollapsedAdd == null) break missingId;
      id = R.id.categoryName;
      AppCompatTextView categoryName = rootView.findViewById(id);
      if (categoryName == null) break missingId;
      return new ItemCategoryBinding((LinearLayout) rootView,
          container,
          categoryIcon,
          imgCollapsedAdd,
          categoryName);
    }
    // Converts the ID of the missing view, for example categoryName when only that one is absent,
    // into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
