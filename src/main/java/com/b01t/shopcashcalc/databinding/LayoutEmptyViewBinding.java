// Written in the form of a generated ViewBinding class, for res/layout/layout_empty_view.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The root under a second name; this layout exposes no child views.
   */
  @NonNull public final LinearLayout llEmptyViewMain;

  private LayoutEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyViewMain) {
    this.rootView = rootView;
    this.llEmptyViewMain = llEmptyViewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to addView below; parent still supplies layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // The only check, since there are no child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout llEmptyViewMain = (LinearLayout) rootView;
    return new LayoutEmptyViewBinding((LinearLayout) rootView,
        llEmptyViewMain);
  }
}
