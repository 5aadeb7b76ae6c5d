// Written in the form of a generated ViewBinding class, for res/layout/layout_ad_layout.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Binds layout_ad_layout, a single FrameLayout root exposed as adLayout, with no child lookups.
 */
public final class LayoutAdLayoutBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * The same view as rootView. There is no separate child in the layout for it to refer to.
   */
  @NonNull public final FrameLayout adLayout;

  private LayoutAdLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching. Attachment happens through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdLayoutBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message rootView. This is the only check before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the inflated root to be a FrameLayout, and otherwise throws
    // ClassCastException.
    FrameLayout adLayout = (FrameLayout) rootView;
    return new LayoutAdLayoutBinding((FrameLayout) rootView,
        adLayout);
  }
}
