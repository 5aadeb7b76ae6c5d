// Written in the form of a generated ViewBinding class, for res/layout/layout_toolbar.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * The root under a second name; ivBack and tvToolbarTitle are found inside it.
   */
  @NonNull public final ConstraintLayout clToolbar;
  @NonNull public final AppCompatImageView ivBack;
  @NonNull public final AppCompatTextView tvToolbarTitle;

  private LayoutToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; parent gives layout params, and attaching is done below,
    // needing a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so the message names the first view not found.
    int id;
    missingId: {
      // A null rootView passes this cast and fails at the first findViewById; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout clToolbar = (ConstraintLayout) rootView;
      id = R.id.ivBack;
      // Searches the root and its descendants; a match of another class throws ClassCastException.
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) break missingId;
      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = rootView.findViewById(id);
      // Any null breaks out with id naming that view, skipping the constructor.
      if (tvToolbarTitle == null) break missingId;
      return new LayoutToolbarBinding((ConstraintLayout) rootView,
          clToolbar,
          ivBack,
          tvToolbarTitle);
    }
    // E.g. a missing ivBack gives a message ending in package:id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
