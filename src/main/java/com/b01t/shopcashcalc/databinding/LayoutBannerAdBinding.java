// Written in the form of a generated ViewBinding class, for res/layout/layout_banner_ad.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

public final class LayoutBannerAdBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * The same object as rootView; the layout's root is this FrameLayout.
   */
  @NonNull public final FrameLayout adContainer;

  private LayoutBannerAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to addView below; parent still supplies layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerAdBinding bind(@NonNull View rootView) {
    // No child views are looked up, so this is the only check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout adContainer = (FrameLayout) rootView;
    return new LayoutBannerAdBinding((FrameLayout) rootView,
        adContainer);
  }
}
