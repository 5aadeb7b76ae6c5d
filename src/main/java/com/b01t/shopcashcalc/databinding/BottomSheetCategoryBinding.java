// Written in the form of a generated ViewBinding class, for res/layout/bottom_sheet_category.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Holds the category bottom sheet's views: the title, the preview of the chosen icon, the name
 * field, the icon list and the save control. Instances are built only by bind, either directly or
 * through either inflate overload, so every public field is set once and is never null.
 */
public final class BottomSheetCategoryBinding implements ViewBinding {
  /**
   * This is the top-level view of bottom_sheet_category. bind casts it to LinearLayout, so if the
   * layout's root were another view type, binding would fail with ClassCastException rather than
   * return an instance.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatTextView tvAddTitle;
  @NonNull public final AppCompatImageView ivSelectedIcon;
  @NonNull public final EditText etCategoryName;
  @NonNull public final RecyclerView rvIcons;
  @NonNull public final AppCompatTextView tvSave;

  private BottomSheetCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvAddTitle,
      @NonNull AppCompatImageView ivSelectedIcon,
      @NonNull EditText etCategoryName,
      @NonNull RecyclerView rvIcons,
      @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.tvAddTitle = tvAddTitle;
    this.ivSelectedIcon = ivSelectedIcon;
    this.etCategoryName = etCategoryName;
    this.rvIcons = rvIcons;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here and the view is attached by hand below. The parent is
    // still passed so the root gets LayoutParams built from the XML. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCategoryBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. After a break it therefore names the first
    // missing view, not the last one tried.
    int id;
    // Lookups run in field order, and the first null leaves the labelled block. If tvAddTitle is
    // present but ivSelectedIcon is not, the remaining three lookups never run.
    missingId: {
      id = R.id.tvAddTitle;
      AppCompatTextView tvAddTitle = rootView.findViewById(id);
      if (tvAddTitle == null) break missingId;
      id = R.id.ivSelectedIcon;
      AppCompatImageView ivSelectedIcon = rootView.findViewById(id);
      if (ivSelectedIcon == null) break missingId;
      id = R.id.etCategoryName;
      EditText etCategoryName = rootView.findViewById(id);
      if (etCategoryName == null) break missingId;
      id = R.id.rvIcons;
      RecyclerView rvIcons = rootView.findViewById(id);
      if (rvIcons == null) break missingId;
      id = R.id.tvSave;
      AppCompatTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) break missingId;
      return new BottomSheetCategoryBinding((LinearLayout) rootView,
          tvAddTitle,
          ivSelectedIcon,
          etCategoryName,
          rvIcons,
          tvSave);
    }
    // getResourceName returns the full package:id/name form, so the message names exactly which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
