// Written in the form of a generated ViewBinding class, for res/layout/bottom_sheet.xml.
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
 * Holds typed references to the two views of the bottom_sheet layout. A binding object exists only
 * if both IDs are found under the root.
 */
public final class BottomSheetBinding implements ViewBinding {
  /**
   * The root, returned by getRoot. It must be a LinearLayout because bind casts to that type.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Both fields are AppCompatTextView, so the views with these IDs in the layout must be of that
   * type or a subclass.
   */
  @NonNull public final AppCompatTextView llShare;
  @NonNull public final AppCompatTextView llSave;

  private BottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView llShare,
      @NonNull AppCompatTextView llSave) {
    this.rootView = rootView;
    this.llShare = llShare;
    this.llSave = llSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, then adds to parent only on request, so bind always receives the layout
    // root.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // llShare is checked first, so when both views are missing the error names llShare.
    missingId: {
      id = R.id.llShare;
      AppCompatTextView llShare = rootView.findViewById(id);
      if (llShare == null) break missingId;
      id = R.id.llSave;
      AppCompatTextView llSave = rootView.findViewById(id);
      if (llSave == null) break missingId;
      return new BottomSheetBinding((LinearLayout) rootView,
          llShare,
          llSave);
    }
    // Converts the missing int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
