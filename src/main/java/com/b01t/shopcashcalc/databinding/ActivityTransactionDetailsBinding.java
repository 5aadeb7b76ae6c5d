// Written in the form of a generated ViewBinding class, for res/layout/activity_transaction_details.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Holds typed references to the views of the activity_transaction_details layout. Unlike the other
 * bindings here, its root is a ConstraintLayout that is also exposed as a named field.
 */
public final class ActivityTransactionDetailsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the passed view to ConstraintLayout before
   * any lookup.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns it by casting the root, not by a findViewById call.
   * Changing it changes what getRoot returns.
   */
  @NonNull public final ConstraintLayout clMain;
  @NonNull public final LayoutToolbarBinding toolbar;
  /**
   * A second ConstraintLayout, found by ID under the root, separate from clMain.
   */
  @NonNull public final ConstraintLayout clTransactionDetails;
  @NonNull public final AppCompatImageView ivCategory;
  @NonNull public final AppCompatTextView tvName;
  @NonNull public final AppCompatTextView tvAmount;
  @NonNull public final AppCompatImageView ivCashInOut;
  @NonNull public final AppCompatTextView tvTransactionName;
  @NonNull public final AppCompatTextView tvPaymentMode;
  @NonNull public final AppCompatTextView tvDate;
  @NonNull public final AppCompatTextView tvClose;
  @NonNull public final AppCompatTextView tvDone;
  /**
   * The ad placeholder is an included layout held as its own binding, while flNativeAd beside it
   * is a plain FrameLayout found directly.
   */
  @NonNull public final LayoutAdPlaceholderBinding layoutAdPlaceholder;
  @NonNull public final FrameLayout flNativeAd;

  private ActivityTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain,
      @NonNull LayoutToolbarBinding toolbar,
      @NonNull ConstraintLayout clTransactionDetails,
      @NonNull AppCompatImageView ivCategory,
      @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatImageView ivCashInOut,
      @NonNull AppCompatTextView tvTransactionName,
      @NonNull AppCompatTextView tvPaymentMode,
      @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvClose,
      @NonNull AppCompatTextView tvDone,
      @NonNull LayoutAdPlaceholderBinding layoutAdPlaceholder,
      @NonNull FrameLayout flNativeAd) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.toolbar = toolbar;
    this.clTransactionDetails = clTransactionDetails;
    this.ivCategory = ivCategory;
    this.tvName = tvName;
    this.tvAmount = tvAmount;
    this.ivCashInOut = ivCashInOut;
    this.tvTransactionName = tvTransactionName;
    this.tvPaymentMode = tvPaymentMode;
    this.tvDate = tvDate;
    this.tvClose = tvClose;
    this.tvDone = tvDone;
    this.layoutAdPlaceholder = layoutAdPlaceholder;
    this.flNativeAd = flNativeAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any ID check, so a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view error. clMain can never be missing, so it has no
      // null check.
      ConstraintLayout clMain = (ConstraintLayout) rootView;
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) break missingId;
      // Binding the include at once means errors in the toolbar layout surface before
      // clTransactionDetails is looked up.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);
      id = R.id.clTransactionDetails;
      // findViewById searches the whole tree below rootView, including rootView itself, and
      // returns the first view with a matching ID. Views are not limited to direct children.
      ConstraintLayout clTransactionDetails = rootView.findViewById(id);
      if (clTransactionDetails == null) break missingId;
      id = R.id.ivCategory;
      AppCompatImageView ivCategory = rootView.findViewById(id);
      if (ivCategory == null) break missingId;
      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) break missingId;
      id = R.id.tvAmount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) break missingId;
      id = R.id.ivCashInOut;
      AppCompatImageView ivCashInOut = rootView.findViewById(id);
      if (ivCashInOut == null) break missingId;
      id = R.id.tvTransactionName;
      AppCompatTextView tvTransactionName = rootView.findViewById(id);
      if (tvTransactionName == null) break missingId;
      id = R.id.tvPaymentMode;
      AppCompatTextView tvPaymentMode = rootView.findViewById(id);
      if (tvPaymentMode == null) break missingId;
      id = R.id.tvDate;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) break missingId;
      id = R.id.tvClose;
      AppCompatTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) break missingId;
      id = R.id.tvDone;
      AppCompatTextView tvDone = rootView.findViewById(id);
      if (tvDone == null) break missingId;
      id = R.id.layoutAdPlaceholder;
      View layoutAdPlaceholder = rootView.findViewById(id);
      if (layoutAdPlaceholder == null) break missingId;
      // Nested bind for the placeholder include. A problem inside it throws from
      // LayoutAdPlaceholderBinding.bind and names an ID from that layout.
      LayoutAdPlaceholderBinding binding_layoutAdPlaceholder = LayoutAdPlaceholderBinding.bind(layoutAdPlaceholder);
      id = R.id.flNativeAd;
      FrameLayout flNativeAd = rootView.findViewById(id);
      if (flNativeAd == null) break missingId;
      // rootView is passed twice, once cast for the private root field and once already cast as
      // clMain, so both fields point to the same view.
      return new ActivityTransactionDetailsBinding((ConstraintLayout) rootView,
          clMain,
          binding_toolbar,
          clTransactionDetails,
          ivCategory,
          tvName,
          tvAmount,
          ivCashInOut,
          tvTransactionName,
          tvPaymentMode,
          tvDate,
          tvClose,
          tvDone,
          binding_layoutAdPlaceholder,
          flNativeAd);
    }
    // id holds the last ID tried. For example, if only flNativeAd is absent, the message ends with
    // the resource name of R.id.flNativeAd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
