// Written in the form of a generated ViewBinding class, for res/layout/layout_main_toolbar.xml.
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

public final class LayoutMainToolbarBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The root is reachable only through getRoot(); all four fields are found inside it.
   */
  @NonNull public final AppCompatTextView back;
  @NonNull public final AppCompatTextView menu;
  @NonNull public final AppCompatTextView rateApp;
  @NonNull public final AppCompatTextView removeAds;

  private LayoutMainToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView back,
      @NonNull AppCompatTextView menu,
      @NonNull AppCompatTextView rateApp,
      @NonNull AppCompatTextView removeAds) {
    this.rootView = rootView;
    this.back = back;
    this.menu = menu;
    this.rateApp = rateApp;
    this.removeAds = removeAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching is done
    // below, needing a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainToolbarBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so the message names the first view not found.
    int id;
    missingId: {
      id = R.id.back;
      // Nothing is cast first, so a null rootView fails here with NullPointerException.
      AppCompatTextView back = rootView.findViewById(id);
      if (back == null) break missingId;
      id = R.id.menu;
      AppCompatTextView menu = rootView.findViewById(id);
      if (menu == null) break missingId;
      id = R.id.rateApp;
      AppCompatTextView rateApp = rootView.findViewById(id);
      if (rateApp == null) break missingId;
      id = R.id.removeAds;
      AppCompatTextView removeAds = rootView.findViewById(id);
      // Each null breaks out with id naming that view, skipping the constructor.
      if (removeAds == null) break missingId;
      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException only then.
      return new LayoutMainToolbarBinding((LinearLayout) rootView,
          back,
          menu,
          rateApp,
          removeAds);
    }
    // E.g. a missing rateApp gives a message ending in package:id/rateApp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
