// Written in the form of a generated ViewBinding class, for res/layout/activity_currency.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;
import com.b01t.shopcashcalc.utils.CustomRecyclerView;

/**
 * Binds activity_currency. Three of its nine public fields, includeToolbar, emptyLayout and
 * adLayout, are nested bindings, and rvCurrencies is typed as the app's CustomRecyclerView.
 */
public final class ActivityCurrencyBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Uses the same binding class as the calculator's toolbar, but here the included view's id is
   * includeToolbar.
   */
  @NonNull public final LayoutToolbarBinding includeToolbar;
  @NonNull public final AppCompatTextView tvCountryName;
  @NonNull public final AppCompatTextView tvCurrencySymbol;
  @NonNull public final AppCompatTextView tvCurrencyCode;
  @NonNull public final EditText edtSearch;
  /**
   * The XML must declare CustomRecyclerView or a subclass at this id; a plain RecyclerView there
   * throws ClassCastException in bind.
   */
  @NonNull public final CustomRecyclerView rvCurrencies;
  @NonNull public final LayoutEmptyViewBinding emptyLayout;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final LayoutAdContainerBinding adLayout;

  private ActivityCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull AppCompatTextView tvCountryName,
      @NonNull AppCompatTextView tvCurrencySymbol,
      @NonNull AppCompatTextView tvCurrencyCode,
      @NonNull EditText edtSearch,
      @NonNull CustomRecyclerView rvCurrencies,
      @NonNull LayoutEmptyViewBinding emptyLayout,
      @NonNull ProgressBar progressBar,
      @NonNull LayoutAdContainerBinding adLayout) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.tvCountryName = tvCountryName;
    this.tvCurrencySymbol = tvCurrencySymbol;
    this.tvCurrencyCode = tvCurrencyCode;
    this.edtSearch = edtSearch;
    this.rvCurrencies = rvCurrencies;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root rather than parent; bind needs
    // that root for its lookups and LinearLayout cast.
    View root = inflater.inflate(R.layout.activity_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before searching so that, after a break, id names the view that
      // was not found. For example, with no progressBar in the layout, the first seven lookups
      // pass and the message names progressBar.
      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) break missingId;
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);
      id = R.id.tvCountryName;
      AppCompatTextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) break missingId;
      id = R.id.tvCurrencySymbol;
      AppCompatTextView tvCurrencySymbol = rootView.findViewById(id);
      if (tvCurrencySymbol == null) break missingId;
      id = R.id.tvCurrencyCode;
      AppCompatTextView tvCurrencyCode = rootView.findViewById(id);
      if (tvCurrencyCode == null) break missingId;
      id = R.id.edtSearch;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) break missingId;
      id = R.id.rvCurrencies;
      CustomRecyclerView rvCurrencies = rootView.findViewById(id);
      if (rvCurrencies == null) break missingId;
      id = R.id.emptyLayout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) break missingId;
      // emptyLayout is wrapped in its own binding as soon as it is found, before progressBar and
      // adLayout are looked up.
      LayoutEmptyViewBinding binding_emptyLayout = LayoutEmptyViewBinding.bind(emptyLayout);
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) break missingId;
      id = R.id.adLayout;
      View adLayout = rootView.findViewById(id);
      if (adLayout == null) break missingId;
      LayoutAdContainerBinding binding_adLayout = LayoutAdContainerBinding.bind(adLayout);
      // The cast comes only after every lookup passes, so a root of another class fails here with
      // ClassCastException, not with the missing-id exception.
      return new ActivityCurrencyBinding((LinearLayout) rootView,
          binding_includeToolbar,
          tvCountryName,
          tvCurrencySymbol,
          tvCurrencyCode,
          edtSearch,
          rvCurrencies,
          binding_emptyLayout,
          progressBar,
          binding_adLayout);
    }
    // Reached only after a break; the resource name makes the message point to the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
