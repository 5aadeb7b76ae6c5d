// Written in the form of a generated ViewBinding class, for res/layout/layout_transaction_toolbar.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

public final class LayoutTransactionToolbarBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  /**
   * The root under a second name; the other four views are found inside it.
   */
  @NonNull public final RelativeLayout rlToolbar;
  @NonNull public final AppCompatImageView ivBack;
  @NonNull public final AppCompatTextView ivMore;
  @NonNull public final AppCompatTextView ivFilter;
  @NonNull public final AppCompatTextView tvToolbarTitle;

  private LayoutTransactionToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlToolbar,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView ivMore,
      @NonNull AppCompatTextView ivFilter,
      @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.rlToolbar = rlToolbar;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivFilter = ivFilter;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransactionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below; parent still supplies layout params and must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_transaction_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionToolbarBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so the message names the first view not found, checked in
    // field order.
    int id;
    missingId: {
      // A null rootView passes this cast and fails at the first findViewById; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rlToolbar = (RelativeLayout) rootView;
      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) break missingId;
      id = R.id.ivMore;
      // ivMore and ivFilter are looked up as AppCompatTextView; a view of another class under
      // either id throws ClassCastException.
      AppCompatTextView ivMore = rootView.findViewById(id);
      if (ivMore == null) break missingId;
      id = R.id.ivFilter;
      AppCompatTextView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) break missingId;
      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = rootView.findViewById(id);
      // Each null breaks out with id naming that view, so the constructor runs only when all four
      // are found.
      if (tvToolbarTitle == null) break missingId;
      return new LayoutTransactionToolbarBinding((RelativeLayout) rootView,
          rlToolbar,
          ivBack,
          ivMore,
          ivFilter,
          tvToolbarTitle);
    }
    // E.g. a missing ivFilter gives a message ending in package:id/ivFilter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
