// Written in the form of a generated ViewBinding class, for res/layout/layout_selection_toolbar.xml.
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

public final class LayoutSelectionToolbarBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The root is exposed only through getRoot(); these five views are found inside it.
   */
  @NonNull public final AppCompatTextView btnBack;
  @NonNull public final AppCompatTextView tvTitle;
  @NonNull public final AppCompatTextView tvSelectAll;
  @NonNull public final AppCompatImageView ivDelete;
  @NonNull public final AppCompatTextView btnCancel;

  private LayoutSelectionToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnBack,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvSelectAll,
      @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatTextView btnCancel) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.tvSelectAll = tvSelectAll;
    this.ivDelete = ivDelete;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectionToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below; parent still gives layout params and must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_selection_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectionToolbarBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so the message names the first view not found, checked in
    // field order.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Nothing is cast before this, so a null rootView fails here with NullPointerException.
      AppCompatTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) break missingId;
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) break missingId;
      id = R.id.tvSelectAll;
      AppCompatTextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) break missingId;
      id = R.id.ivDelete;
      // The only image view among the lookups; a view of another class under this id throws
      // ClassCastException.
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) break missingId;
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      // Each null breaks out of the block with id naming that view, so the constructor runs only
      // when all five are found.
      if (btnCancel == null) break missingId;
      // This cast runs last, so a root that is not a LinearLayout fails only after every lookup
      // succeeds.
      return new LayoutSelectionToolbarBinding((LinearLayout) rootView,
          btnBack,
          tvTitle,
          tvSelectAll,
          ivDelete,
          btnCancel);
    }
    // E.g. a missing tvSelectAll gives a message ending in package:id/tvSelectAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
