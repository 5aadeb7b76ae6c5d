// Written in the form of a generated ViewBinding class, for res/layout/bottom_sheet_view_all.xml.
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
import com.b01t.shopcashcalc.utils.androidtagview.TagLayout;

/**
 * Holds the views of the bottom sheet that lists every tag: the title, the TagLayout that holds
 * the tags, and the add-new and done controls. Like the other bindings here, it can only be
 * created through bind.
 */
public final class BottomSheetViewAllBinding implements ViewBinding {
  /**
   * The root of bottom_sheet_view_all. It is cast to LinearLayout in bind, so the layout's outer
   * element must be that type.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatTextView tvSelectTitle;
  @NonNull public final TagLayout tagLayout;
  @NonNull public final AppCompatTextView tvAddNew;
  @NonNull public final AppCompatTextView tvDone;

  private BottomSheetViewAllBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvSelectTitle,
      @NonNull TagLayout tagLayout,
      @NonNull AppCompatTextView tvAddNew,
      @NonNull AppCompatTextView tvDone) {
    this.rootView = rootView;
    this.tvSelectTitle = tvSelectTitle;
    this.tagLayout = tagLayout;
    this.tvAddNew = tvAddNew;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated against parent without attaching, then added manually only when asked.
    // A null parent together with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetViewAllBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup as it runs. The error path after the block relies on it to
    // name the view that was not found.
    int id;
    missingId: {
      id = R.id.tvSelectTitle;
      AppCompatTextView tvSelectTitle = rootView.findViewById(id);
      if (tvSelectTitle == null) break missingId;
      id = R.id.tagLayout;
      // The TagLayout is matched by ID like the text views. If the view with that ID is of a
      // different class, the assignment throws ClassCastException rather than taking the null
      // branch.
      TagLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) break missingId;
      id = R.id.tvAddNew;
      AppCompatTextView tvAddNew = rootView.findViewById(id);
      if (tvAddNew == null) break missingId;
      id = R.id.tvDone;
      AppCompatTextView tvDone = rootView.findViewById(id);
      if (tvDone == null) break missingId;
      return new BottomSheetViewAllBinding((LinearLayout) rootView,
          tvSelectTitle,
          tagLayout,
          tvAddNew,
          tvDone);
    }
    // Reached only by a break. It turns the recorded ID into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
