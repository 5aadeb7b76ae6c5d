// Written in the form of a generated ViewBinding class, for res/layout/dialog_rate.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Binds dialog_rate, which holds two required buttons, btnRate and btnLater. Both must exist under
 * a LinearLayout root.
 */
public final class DialogRateBinding implements ViewBinding {
  /**
   * The layout root as returned by getRoot. Casting it in bind makes LinearLayout a requirement of
   * the layout file.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnRate;
  @NonNull public final Button btnLater;

  private DialogRateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRate,
      @NonNull Button btnLater) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.btnLater = btnLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for LayoutParams, but the view is never attached here. Attachment
    // happens only through the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnRate is looked up before btnLater. If both are missing, the exception names btnRate,
      // because the break happens at the first miss.
      id = R.id.btnRate;
      Button btnRate = rootView.findViewById(id);
      if (btnRate == null) break missingId;
      id = R.id.btnLater;
      Button btnLater = rootView.findViewById(id);
      if (btnLater == null) break missingId;
      return new DialogRateBinding((LinearLayout) rootView,
          btnRate,
          btnLater);
    }
    // The name comes from the ID held in the id variable at the moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
