// Written in the form of a generated ViewBinding class, for res/layout/layout_filter_toolbar.xml.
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

public final class LayoutFilterToolbarBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The root under a second name; the three other views are found inside it.
   */
  @NonNull public final LinearLayout layoutToolbar;
  @NonNull public final AppCompatImageView ivBack;
  @NonNull public final AppCompatTextView tvTitle;
  @NonNull public final AppCompatTextView btnAction;

  private LayoutFilterToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutToolbar,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView btnAction) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below; parent still supplies layout params and must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterToolbarBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so the failure message names the first view not found.
    int id;
    missingId: {
      // A null rootView passes this cast and fails at the first findViewById; a root of another
      // type throws ClassCastException.
      LinearLayout layoutToolbar = (LinearLayout) rootView;
      id = R.id.ivBack;
      // Each lookup searches rootView and its descendants; a match of another class throws
      // ClassCastException.
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) break missingId;
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) break missingId;
      id = R.id.btnAction;
      AppCompatTextView btnAction = rootView.findViewById(id);
      // Any null breaks out of the block with id naming that view, skipping the constructor.
      if (btnAction == null) break missingId;
      return new LayoutFilterToolbarBinding((LinearLayout) rootView,
          layoutToolbar,
          ivBack,
          tvTitle,
          btnAction);
    }
    // E.g. a missing btnAction gives a message ending in package:id/btnAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
