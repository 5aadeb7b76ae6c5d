// Written in the form of a generated ViewBinding class, for res/layout/layout_category_toolbar.xml.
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

public final class LayoutCategoryToolbarBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The root under a second name; ivBack and tvToolbarTitle are found inside it.
   */
  @NonNull public final LinearLayout toolbarContainer;
  @NonNull public final AppCompatImageView ivBack;
  @NonNull public final AppCompatTextView tvToolbarTitle;

  private LayoutCategoryToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolbarContainer,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.ivBack = ivBack;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below; parent still supplies layout params and must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_category_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryToolbarBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so the message below names the view that was missing.
    int id;
    missingId: {
      // Casting null passes, so a null rootView fails at the first findViewById; a root of another
      // type throws ClassCastException.
      LinearLayout toolbarContainer = (LinearLayout) rootView;
      id = R.id.ivBack;
      // Searches rootView and its descendants; a match of another class throws ClassCastException.
      AppCompatImageView ivBack = rootView.findViewById(id);
      // Leaves the block, skipping the constructor, with id still R.id.ivBack.
      if (ivBack == null) break missingId;
      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) break missingId;
      return new LayoutCategoryToolbarBinding((LinearLayout) rootView,
          toolbarContainer,
          ivBack,
          tvToolbarTitle);
    }
    // The message ends in a full name of the form package:id/tvToolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
