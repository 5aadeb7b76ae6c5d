// Written in the form of a generated ViewBinding class, for res/layout/activity_main.xml.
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
 * Holds direct references to the views of the activity_main layout so callers can reach them
 * without their own findViewById calls. Instances come only from bind, because the constructor is
 * private; both inflate overloads end in bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the passed view to LinearLayout, so the
   * layout's root tag must be a LinearLayout or binding fails with ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * The included toolbar layout is exposed as its own binding rather than as a bare view, so its
   * children are reached through toolbar's fields.
   */
  @NonNull public final LayoutMainToolbarBinding toolbar;
  @NonNull public final LinearLayout mainContent;
  @NonNull public final AppCompatTextView calculator;
  @NonNull public final AppCompatTextView transactions;
  @NonNull public final AppCompatTextView categories;
  @NonNull public final AppCompatTextView report;
  /**
   * The included banner layout follows the same pattern as toolbar, wrapped in its own binding
   * object.
   */
  @NonNull public final LayoutBannerAdBinding bannerAd;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMainToolbarBinding toolbar,
      @NonNull LinearLayout mainContent,
      @NonNull AppCompatTextView calculator,
      @NonNull AppCompatTextView transactions,
      @NonNull AppCompatTextView categories,
      @NonNull AppCompatTextView report,
      @NonNull LayoutBannerAdBinding bannerAd) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.mainContent = mainContent;
    this.calculator = calculator;
    this.transactions = transactions;
    this.categories = categories;
    this.report = report;
    this.bannerAd = bannerAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root is created detached, so the layout params of its root tag are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and calls addView itself, so the view handed to bind is
    // always the layout root and never the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so on any break id still holds the ID that was not
    // found. The first missing view ends the search, and later IDs are never checked.
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) break missingId;
      // Included layouts are bound as soon as they are found, so a view missing inside the toolbar
      // layout throws from LayoutMainToolbarBinding.bind before mainContent is looked up.
      LayoutMainToolbarBinding binding_toolbar = LayoutMainToolbarBinding.bind(toolbar);
      id = R.id.mainContent;
      LinearLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) break missingId;
      id = R.id.calculator;
      AppCompatTextView calculator = rootView.findViewById(id);
      if (calculator == null) break missingId;
      id = R.id.transactions;
      AppCompatTextView transactions = rootView.findViewById(id);
      if (transactions == null) break missingId;
      id = R.id.categories;
      AppCompatTextView categories = rootView.findViewById(id);
      if (categories == null) break missingId;
      id = R.id.report;
      AppCompatTextView report = rootView.findViewById(id);
      if (report == null) break missingId;
      id = R.id.bannerAd;
      View bannerAd = rootView.findViewById(id);
      if (bannerAd == null) break missingId;
      LayoutBannerAdBinding binding_bannerAd = LayoutBannerAdBinding.bind(bannerAd);
      return new ActivityMainBinding((LinearLayout) rootView,
          binding_toolbar,
          mainContent,
          calculator,
          transactions,
          categories,
          report,
          binding_bannerAd);
    }
    // Example: if calculator is absent, id equals R.id.calculator and the message ends with its
    // full resource name in package:type/entry form, such as com.b01t.shopcashcalc:id/calculator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
