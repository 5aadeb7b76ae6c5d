// Written in the form of a generated ViewBinding class, for res/layout/activity_transaction_detail_edit.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Holds typed references to the views of the activity_transaction_detail_edit layout, built only
 * through bind. A binding object exists only if every listed ID was found.
 */
public final class ActivityTransactionDetailEditBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot. It must be a LinearLayout, because bind casts to that type
   * when it builds the instance.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * The toolbar comes from an included layout and is held as LayoutToolbarBinding. It is the same
   * binding type that ActivityTransactionDetailsBinding uses for its toolbar.
   */
  @NonNull public final LayoutToolbarBinding toolbar;
  /**
   * Both text inputs are plain EditText. The binding keeps only the view references; reading and
   * checking their text is left to the caller.
   */
  @NonNull public final EditText etName;
  @NonNull public final EditText etAmount;
  /**
   * Two separate RadioButton fields, each found by its own ID. The binding keeps no link between
   * them, so any grouping comes from the layout file.
   */
  @NonNull public final RadioButton rbCashIn;
  @NonNull public final RadioButton rbCashOut;
  @NonNull public final AppCompatTextView tvDate;
  @NonNull public final AppCompatImageView ivCategory;
  @NonNull public final AppCompatTextView tvCategory;
  @NonNull public final AppCompatTextView tvPaymentMode;
  @NonNull public final AppCompatTextView tvSaveChanges;
  /**
   * The ad area is an included layout wrapped in LayoutAdContainerBinding, so its inner views are
   * bound and checked by that class.
   */
  @NonNull public final LayoutAdContainerBinding layoutAd;

  private ActivityTransactionDetailEditBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding toolbar,
      @NonNull EditText etName,
      @NonNull EditText etAmount,
      @NonNull RadioButton rbCashIn,
      @NonNull RadioButton rbCashOut,
      @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatImageView ivCategory,
      @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvPaymentMode,
      @NonNull AppCompatTextView tvSaveChanges,
      @NonNull LayoutAdContainerBinding layoutAd) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etName = etName;
    this.etAmount = etAmount;
    this.rbCashIn = rbCashIn;
    this.rbCashOut = rbCashOut;
    this.tvDate = tvDate;
    this.ivCategory = ivCategory;
    this.tvCategory = tvCategory;
    this.tvPaymentMode = tvPaymentMode;
    this.tvSaveChanges = tvSaveChanges;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionDetailEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false, and the view is attached separately below. A null parent
    // with attachToParent true would make addView throw.
    View root = inflater.inflate(R.layout.activity_transaction_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionDetailEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // ID.
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) break missingId;
      // The include is bound when it is reached, so an error inside the toolbar layout comes from
      // LayoutToolbarBinding.bind and names an ID from that layout.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);
      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) break missingId;
      id = R.id.etAmount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) break missingId;
      id = R.id.rbCashIn;
      RadioButton rbCashIn = rootView.findViewById(id);
      if (rbCashIn == null) break missingId;
      id = R.id.rbCashOut;
      RadioButton rbCashOut = rootView.findViewById(id);
      if (rbCashOut == null) break missingId;
      id = R.id.tvDate;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) break missingId;
      id = R.id.ivCategory;
      AppCompatImageView ivCategory = rootView.findViewById(id);
      if (ivCategory == null) break missingId;
      id = R.id.tvCategory;
      AppCompatTextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) break missingId;
      id = R.id.tvPaymentMode;
      AppCompatTextView tvPaymentMode = rootView.findViewById(id);
      if (tvPaymentMode == null) break missingId;
      id = R.id.tvSaveChanges;
      AppCompatTextView tvSaveChanges = rootView.findViewById(id);
      if (tvSaveChanges == null) break missingId;
      id = R.id.layoutAd;
      View layoutAd = rootView.findViewById(id);
      if (layoutAd == null) break missingId;
      // This is the last lookup. If it and its nested bind succeed, every field below is non-null.
      LayoutAdContainerBinding binding_layoutAd = LayoutAdContainerBinding.bind(layoutAd);
      return new ActivityTransactionDetailEditBinding((LinearLayout) rootView,
          binding_toolbar,
          etName,
          etAmount,
          rbCashIn,
          rbCashOut,
          tvDate,
          ivCategory,
          tvCategory,
          tvPaymentMode,
          tvSaveChanges,
          binding_layoutAd);
    }
    // getResourceName turns the int ID into its full name for the message. Example: a missing
    // etAmount gives a message ending in :id/etAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
