// Written in the form of a generated ViewBinding class, for res/layout/item_category_wise.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Binds item_category_wise, a row that shows a category's image, name and total balance, together
 * with several controls. All eight child views are required, and bind checks them in the order
 * they are declared.
 */
public final class ItemCategoryWiseBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * imgCategory is the only image view here. imgEdit, needEdit and imgDelete are all bound as
   * AppCompatTextView, so the layout must declare them as text views (or subclasses).
   */
  @NonNull public final AppCompatImageView imgCategory;
  @NonNull public final AppCompatTextView txtCategory;
  @NonNull public final AppCompatTextView imgEdit;
  @NonNull public final AppCompatTextView next;
  @NonNull public final AppCompatTextView totalBalance;
  /**
   * viewButton is a LinearLayout, not a button widget. Click handling, if any, attaches to the
   * whole group.
   */
  @NonNull public final LinearLayout viewButton;
  @NonNull public final AppCompatTextView needEdit;
  @NonNull public final AppCompatTextView imgDelete;

  private ItemCategoryWiseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgCategory,
      @NonNull AppCompatTextView txtCategory,
      @NonNull AppCompatTextView imgEdit,
      @NonNull AppCompatTextView next,
      @NonNull AppCompatTextView totalBalance,
      @NonNull LinearLayout viewButton,
      @NonNull AppCompatTextView needEdit,
      @NonNull AppCompatTextView imgDelete) {
    // The constructor only copies the references. bind has already proved each one non-null before
    // calling it.
    this.rootView = rootView;
    this.imgCategory = imgCategory;
    this.txtCategory = txtCategory;
    this.imgEdit = imgEdit;
    this.next = next;
    this.totalBalance = totalBalance;
    this.viewButton = viewButton;
    this.needEdit = needEdit;
    this.imgDelete = imgDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryWiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The returned row has no LayoutParams until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryWiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses parent for LayoutParams but always detaches. attachToParent then decides
    // whether addView runs, and a null parent with true fails there.
    View root = inflater.inflate(R.layout.item_category_wise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryWiseBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. After a break it holds the ID of the first view that
    // could not be found.
    int id;
    // The eight checks run top to bottom. With imgCategory and txtCategory present but imgEdit
    // absent, control breaks at the third check and the later five are never looked up.
    missingId: {
      id = R.id.imgCategory;
      AppCompatImageView imgCategory = rootView.findViewById(id);
      if (imgCategory == null) break missingId;
      id = R.id.txtCategory;
      AppCompatTextView txtCategory = rootView.findViewById(id);
      if (txtCategory == null) break missingId;
      id = R.id.imgEdit;
      AppCompatTextView imgEdit = rootView.findViewById(id);
      if (imgEdit == null) break missingId;
      id = R.id.next;
      AppCompatTextView next = rootView.findViewById(id);
      if (next == null) break missingId;
      id = R.id.totalBalance;
      AppCompatTextView totalBalance = rootView.findViewById(id);
      if (totalBalance == null) break missingId;
      id = R.id.viewButton;
      LinearLayout viewButton = rootView.findViewById(id);
      if (viewButton == null) break missingId;
      id = R.id.needEdit;
      AppCompatTextView needEdit = rootView.findViewById(id);
      if (needEdit == null) break missingId;
      id = R.id.imgDelete;
      AppCompatTextView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) break missingId;
      // Reached only when all eight lookups return non-null. The root cast here cannot fail if the
      // first lookup used the same root successfully and the root is a LinearLayout.
      return new ItemCategoryWiseBinding((LinearLayout) rootView,
          imgCategory,
          txtCategory,
          imgEdit,
          next,
          totalBalance,
          viewButton,
          needEdit,
          imgDelete);
    }
    // The resource name of the first missing ID becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
