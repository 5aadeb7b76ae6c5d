// Written in the form of a generated ViewBinding class, for res/layout/item_currency.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Binds item_currency, a row with a country name, a currency symbol and a currency code. container
 * is simply the root LinearLayout under a second name.
 */
public final class ItemCurrencyBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. No lookup produces it, so bind can never fail because
   * of it.
   */
  @NonNull public final LinearLayout container;
  @NonNull public final AppCompatTextView txtCountryName;
  @NonNull public final AppCompatTextView txtCurrencySymbol;
  @NonNull public final AppCompatTextView txtCurrencyCode;

  private ItemCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull AppCompatTextView txtCountryName,
      @NonNull AppCompatTextView txtCurrencySymbol,
      @NonNull AppCompatTextView txtCurrencyCode) {
    this.rootView = rootView;
    this.container = container;
    this.txtCountryName = txtCountryName;
    this.txtCurrencySymbol = txtCurrencySymbol;
    this.txtCurrencyCode = txtCurrencyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies LayoutParams, and attachToRoot stays false. The explicit addView attaches
    // the row only when requested.
    View root = inflater.inflate(R.layout.item_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a non-LinearLayout root fails with ClassCastException before
      // any child lookup.
      LinearLayout container = (LinearLayout) rootView;
      // The three text views are checked in declaration order. If txtCurrencySymbol is missing,
      // txtCurrencyCode is never searched for.
      id = R.id.txtCountryName;
      AppCompatTextView txtCountryName = rootView.findViewById(id);
      if (txtCountryName == null) break missingId;
      id = R.id.txtCurrencySymbol;
      AppCompatTextView txtCurrencySymbol = rootView.findViewById(id);
      if (txtCurrencySymbol == null) break missingId;
      id = R.id.txtCurrencyCode;
      AppCompatTextView txtCurrencyCode = rootView.findViewById(id);
      if (txtCurrencyCode == null) break missingId;
      return new ItemCurrencyBinding((LinearLayout) rootView,
          container,
          txtCountryName,
          txtCurrencySymbol,
          txtCurrencyCode);
    }
    // id still holds the ID of the view that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
