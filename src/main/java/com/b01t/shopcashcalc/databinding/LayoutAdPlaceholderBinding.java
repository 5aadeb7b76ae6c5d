// Written in the form of a generated ViewBinding class, for res/layout/layout_ad_placeholder.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

public final class LayoutAdPlaceholderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The same object as rootView, since the layout's root is this LinearLayout.
   */
  @NonNull public final LinearLayout llAdPlaceholder;

  private LayoutAdPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdPlaceholder) {
    this.rootView = rootView;
    this.llAdPlaceholder = llAdPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching is done
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ad_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdPlaceholderBinding bind(@NonNull View rootView) {
    // The only check, as no child views are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException.
    LinearLayout llAdPlaceholder = (LinearLayout) rootView;
    return new LayoutAdPlaceholderBinding((LinearLayout) rootView,
        llAdPlaceholder);
  }
}
