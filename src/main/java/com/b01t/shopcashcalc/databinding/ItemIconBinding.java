// Written in the form of a generated ViewBinding class, for res/layout/item_icon.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Binds item_icon, a FrameLayout that holds one image. iconContainer and the root are the same
 * view, and iconImage is the only real lookup.
 */
public final class ItemIconBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * Identical to rootView. bind fills it from the cast root rather than from findViewById.
   */
  @NonNull public final FrameLayout iconContainer;
  @NonNull public final AppCompatImageView iconImage;

  private ItemIconBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout iconContainer,
      @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent but never attaches here. addView runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a FrameLayout. Any other root type throws ClassCastException at this
      // cast.
      FrameLayout iconContainer = (FrameLayout) rootView;
      id = R.id.iconImage;
      // iconImage is the only required child, so a break here always reports iconImage.
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) break missingId;
      return new ItemIconBinding((FrameLayout) rootView,
          iconContainer,
          iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
