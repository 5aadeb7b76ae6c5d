// Written in the form of a generated ViewBinding class, for res/layout/activity_demo.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Binds the five views of activity_demo. None is a nested binding, so bind is a straight run of
 * lookups.
 */
public final class ActivityDemoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatImageView ivAppLogo;
  @NonNull public final AppCompatTextView tvHeading;
  @NonNull public final AppCompatTextView tvDescription;
  /**
   * btnInstall and btnContinue are typed Button, so the XML must use Button or a subclass at these
   * ids.
   */
  @NonNull public final Button btnInstall;
  @NonNull public final Button btnContinue;

  private ActivityDemoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAppLogo,
      @NonNull AppCompatTextView tvHeading,
      @NonNull AppCompatTextView tvDescription,
      @NonNull Button btnInstall,
      @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.tvHeading = tvHeading;
    this.tvDescription = tvDescription;
    this.btnInstall = btnInstall;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false; if attachToParent is true, the addView that follows needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    int id;
    // The order is ivAppLogo, tvHeading, tvDescription, btnInstall, btnContinue. If tvDescription
    // is missing, the first two pass, id holds R.id.tvDescription at the break, and the exception
    // names it.
    missingId: {
      id = R.id.ivAppLogo;
      AppCompatImageView ivAppLogo = rootView.findViewById(id);
      if (ivAppLogo == null) break missingId;
      id = R.id.tvHeading;
      AppCompatTextView tvHeading = rootView.findViewById(id);
      if (tvHeading == null) break missingId;
      id = R.id.tvDescription;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) break missingId;
      id = R.id.btnInstall;
      Button btnInstall = rootView.findViewById(id);
      if (btnInstall == null) break missingId;
      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) break missingId;
      // Only reached when all five lookups returned non-null. The root must still be a
      // LinearLayout, or this cast throws ClassCastException.
      return new ActivityDemoBinding((LinearLayout) rootView,
          ivAppLogo,
          tvHeading,
          tvDescription,
          btnInstall,
          btnContinue);
    }
    // The single failure exit: it converts the saved id to its resource name and throws, so bind
    // never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
