// Written in the form of a generated ViewBinding class, for res/layout/activity_category_wise.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Binds activity_category_wise. The containers layoutTotals, layoutList and emptyView get their
 * own fields, as do views inside them, and toolbar and adContainer are nested bindings.
 */
public final class ActivityCategoryWiseBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LayoutSelectionToolbarBinding toolbar;
  /**
   * bind finds the four tvCashIn and tvCashOut texts by id from the root, not through
   * layoutTotals, so they resolve wherever they sit in the tree.
   */
  @NonNull public final LinearLayout layoutTotals;
  @NonNull public final AppCompatTextView tvCashInAmount;
  @NonNull public final AppCompatTextView tvCashInCount;
  @NonNull public final AppCompatTextView tvCashOutAmount;
  @NonNull public final AppCompatTextView tvCashOutCount;
  @NonNull public final LinearLayout layoutList;
  @NonNull public final RecyclerView rvTransactions;
  /**
   * bind requires emptyView like any other view, as it does layoutList; removing either from the
   * XML makes every bind fail.
   */
  @NonNull public final LinearLayout emptyView;
  @NonNull public final AppCompatTextView tvAddTransaction;
  /**
   * btnCashIn and btnCashOut are Button here, while the same ids are AppCompatTextView in
   * ActivityCalculatorBinding. Each binding's types follow its own layout, so these ids do not
   * share a class across screens.
   */
  @NonNull public final Button btnCashIn;
  @NonNull public final Button btnCashOut;
  /**
   * A nested binding over the included view with id adContainer, created by
   * LayoutAdLayoutBinding.bind.
   */
  @NonNull public final LayoutAdLayoutBinding adContainer;

  private ActivityCategoryWiseBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSelectionToolbarBinding toolbar,
      @NonNull LinearLayout layoutTotals,
      @NonNull AppCompatTextView tvCashInAmount,
      @NonNull AppCompatTextView tvCashInCount,
      @NonNull AppCompatTextView tvCashOutAmount,
      @NonNull AppCompatTextView tvCashOutCount,
      @NonNull LinearLayout layoutList,
      @NonNull RecyclerView rvTransactions,
      @NonNull LinearLayout emptyView,
      @NonNull AppCompatTextView tvAddTransaction,
      @NonNull Button btnCashIn,
      @NonNull Button btnCashOut,
      @NonNull LayoutAdLayoutBinding adContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layoutTotals = layoutTotals;
    this.tvCashInAmount = tvCashInAmount;
    this.tvCashInCount = tvCashInCount;
    this.tvCashOutAmount = tvCashOutAmount;
    this.tvCashOutCount = tvCashOutCount;
    this.layoutList = layoutList;
    this.rvTransactions = rvTransactions;
    this.emptyView = emptyView;
    this.tvAddTransaction = tvAddTransaction;
    this.btnCashIn = btnCashIn;
    this.btnCashOut = btnCashOut;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryWiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryWiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the result is this layout's root. When attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_category_wise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryWiseBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in field order, and the first null one breaks out with id holding its
    // value. Example: with no rvTransactions, the first seven pass, the eighth breaks, and the
    // exception names rvTransactions.
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) break missingId;
      // The toolbar's nested binding is built at once, before any of this screen's own views are
      // looked up.
      LayoutSelectionToolbarBinding binding_toolbar = LayoutSelectionToolbarBinding.bind(toolbar);
      id = R.id.layoutTotals;
      LinearLayout layoutTotals = rootView.findViewById(id);
      if (layoutTotals == null) break missingId;
      id = R.id.tvCashInAmount;
      AppCompatTextView tvCashInAmount = rootView.findViewById(id);
      if (tvCashInAmount == null) break missingId;
      id = R.id.tvCashInCount;
      AppCompatTextView tvCashInCount = rootView.findViewById(id);
      if (tvCashInCount == null) break missingId;
      id = R.id.tvCashOutAmount;
      AppCompatTextView tvCashOutAmount = rootView.findViewById(id);
      if (tvCashOutAmount == null) break missingId;
      id = R.id.tvCashOutCount;
      AppCompatTextView tvCashOutCount = rootView.findViewById(id);
      if (tvCashOutCount == null) break missingId;
      id = R.id.layoutList;
      LinearLayout layoutList = rootView.findViewById(id);
      if (layoutList == null) break missingId;
      id = R.id.rvTransactions;
      RecyclerView rvTransactions = rootView.findViewById(id);
      if (rvTransactions == null) break missingId;
      id = R.id.emptyView;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) break missingId;
      id = R.id.tvAddTransaction;
      AppCompatTextView tvAddTransaction = rootView.findViewById(id);
      if (tvAddTransaction == null) break missingId;
      id = R.id.btnCashIn;
      Button btnCashIn = rootView.findViewById(id);
      if (btnCashIn == null) break missingId;
      id = R.id.btnCashOut;
      Button btnCashOut = rootView.findViewById(id);
      if (btnCashOut == null) break missingId;
      id = R.id.adContainer;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) break missingId;
      // Built last, so its nested bind runs only after every other view of this screen has been
      // found.
      LayoutAdLayoutBinding binding_adContainer = LayoutAdLayoutBinding.bind(adContainer);
      return new ActivityCategoryWiseBinding((LinearLayout) rootView,
          binding_toolbar,
          layoutTotals,
          tvCashInAmount,
          tvCashInCount,
          tvCashOutAmount,
          tvCashOutCount,
          layoutList,
          rvTransactions,
          emptyView,
          tvAddTransaction,
          btnCashIn,
          btnCashOut,
          binding_adContainer);
    }
    // Reached only via break; getResourceName turns the saved id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
