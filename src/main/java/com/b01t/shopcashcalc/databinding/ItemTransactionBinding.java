// Written in the form of a generated ViewBinding class, for res/layout/item_transaction.xml.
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
 * Binds item_transaction, a row that carries a check icon, a cash-type icon, name, date, mode and
 * amount texts, a category strip, and an action menu with edit, delete and close controls. All
 * fifteen children are required.
 */
public final class ItemTransactionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * checkIcon is declared first and checked first in bind. The order of the fields matches the
   * order of the lookups.
   */
  @NonNull public final AppCompatImageView checkIcon;
  /**
   * itemContainer, categoryLayout and actionMenuLayout are nested LinearLayouts. Their children
   * are found from the root anyway, because findViewById searches the whole subtree.
   */
  @NonNull public final LinearLayout itemContainer;
  @NonNull public final AppCompatImageView cashTypeIcon;
  @NonNull public final AppCompatTextView nameText;
  @NonNull public final AppCompatTextView dateText;
  @NonNull public final AppCompatTextView modeNameText;
  @NonNull public final AppCompatTextView amountText;
  /**
   * menuButton, editButton, deleteButton and closeMenuButton are all bound as AppCompatTextView.
   * The layout must declare them as that type or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull public final AppCompatTextView menuButton;
  @NonNull public final LinearLayout categoryLayout;
  @NonNull public final AppCompatImageView categoryIcon;
  @NonNull public final AppCompatTextView categoryNameText;
  @NonNull public final LinearLayout actionMenuLayout;
  @NonNull public final AppCompatTextView editButton;
  @NonNull public final AppCompatTextView deleteButton;
  @NonNull public final AppCompatTextView closeMenuButton;

  private ItemTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView checkIcon,
      @NonNull LinearLayout itemContainer,
      @NonNull AppCompatImageView cashTypeIcon,
      @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView modeNameText,
      @NonNull AppCompatTextView amountText,
      @NonNull AppCompatTextView menuButton,
      @NonNull LinearLayout categoryLayout,
      @NonNull AppCompatImageView categoryIcon,
      @NonNull AppCompatTextView categoryNameText,
      @NonNull LinearLayout actionMenuLayout,
      @NonNull AppCompatTextView editButton,
      @NonNull AppCompatTextView deleteButton,
      @NonNull AppCompatTextView closeMenuButton) {
    // The constructor only stores the references. It relies on bind to have checked each of the
    // fifteen for null first.
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.itemContainer = itemContainer;
    this.cashTypeIcon = cashTypeIcon;
    this.nameText = nameText;
    this.dateText = dateText;
    this.modeNameText = modeNameText;
    this.amountText = amountText;
    this.menuButton = menuButton;
    this.categoryLayout = categoryLayout;
    this.categoryIcon = categoryIcon;
    this.categoryNameText = categoryNameText;
    this.actionMenuLayout = actionMenuLayout;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.closeMenuButton = closeMenuButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated with parent for LayoutParams, and attachToRoot is false. It is added
    // with addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here. A break therefore leaves the ID of the missing view
    // for the error message.
    int id;
    // The fifteen checks stop at the first miss. If only amountText is absent, the seven lookups
    // up to it run and the seven after it never do.
    missingId: {
      id = R.id.checkIcon;
      AppCompatImageView checkIcon = rootView.findViewById(id);
      if (checkIcon == null) break missingId;
      id = R.id.itemContainer;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) break missingId;
      id = R.id.cashTypeIcon;
      AppCompatImageView cashTypeIcon = rootView.findViewById(id);
      if (cashTypeIcon == null) break missingId;
      id = R.id.nameText;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) break missingId;
      id = R.id.dateText;
      AppCompatTextView dateText = rootView.findViewById(id);
      if (dateText == null) break missingId;
      id = R.id.modeNameText;
      AppCompatTextView modeNameText = rootView.findViewById(id);
      if (modeNameText == null) break missingId;
      id = R.id.amountText;
      AppCompatTextView amountText = rootView.findViewById(id);
      if (amountText == null) break missingId;
      id = R.id.menuButton;
      AppCompatTextView menuButton = rootView.findViewById(id);
      if (menuButton == null) break missingId;
      // The category strip is looked up as a group first, followed by its icon and name. Each of
      // the three is checked on its own, so any one missing ends binding.
      id = R.id.categoryLayout;
      LinearLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) break missingId;
      id = R.id.categoryIcon;
      AppCompatImageView categoryIcon = rootView.findViewById(id);
      if (categoryIcon == null) break missingId;
      id = R.id.categoryNameText;
      AppCompatTextView categoryNameText = rootView.findViewById(id);
      if (categoryNameText == null) break missingId;
      // The action-menu views come last. A layout without the menu fails at actionMenuLayout,
      // before editButton is tried.
      id = R.id.actionMenuLayout;
      LinearLayout actionMenuLayout = rootView.findViewById(id);
      if (actionMenuLayout == null) break missingId;
      id = R.id.editButton;
      AppCompatTextView editButton = rootView.findViewById(id);
      if (editButton == null) break missingId;
      id = R.id.deleteButton;
      AppCompatTextView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) break missingId;
      id = R.id.closeMenuButton;
      AppCompatTextView closeMenuButton = rootView.findViewById(id);
      if (closeMenuButton == null) break missingId;
      // Reached only after all fifteen lookups succeed. The root is then cast to LinearLayout for
      // the rootView field.
      return new ItemTransactionBinding((LinearLayout) rootView,
          checkIcon,
          itemContainer,
          cashTypeIcon,
          nameText,
          dateText,
          modeNameText,
          amountText,
          menuButton,
          categoryLayout,
          categoryIcon,
          categoryNameText,
          actionMenuLayout,
          editButton,
          deleteButton,
          closeMenuButton);
    }
    // The ID left in id names the first missing view, for example closeMenuButton when only the
    // last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
