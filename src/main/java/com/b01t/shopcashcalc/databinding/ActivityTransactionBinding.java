// Written in the form of a generated ViewBinding class, for res/layout/activity_transaction.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;
import com.b01t.shopcashcalc.utils.CustomRecyclerView;

/**
 * Holds typed references to the views of the activity_transaction layout. Every field is final and
 * non-null, because bind throws rather than build an instance with a view missing.
 */
public final class ActivityTransactionBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. bind casts the passed view to
   * LinearLayout, so the root tag of the layout must be one.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * The status bar and toolbar come from included layouts, so they are held as nested bindings.
   * Their children are found by each binding's own bind method, not by this class.
   */
  @NonNull public final LayoutStatusBarBinding layoutStatusBar;
  @NonNull public final LayoutTransactionToolbarBinding layoutToolbar;
  @NonNull public final LinearLayout llSearch;
  @NonNull public final LinearLayout llSort;
  @NonNull public final LinearLayout llSelectedFilter;
  @NonNull public final LinearLayout llCashIn;
  /**
   * The amount and count text views come in pairs for each side, and each pair sits beside its
   * LinearLayout container in the field list. All four views are looked up from the root, not from
   * inside their containers.
   */
  @NonNull public final AppCompatTextView tvCashInAmount;
  @NonNull public final AppCompatTextView tvCashInCount;
  @NonNull public final LinearLayout llCashOut;
  @NonNull public final AppCompatTextView tvCashOutAmount;
  @NonNull public final AppCompatTextView tvCashOutCount;
  /**
   * Typed as the project's CustomRecyclerView, so the view with this ID in the layout must be that
   * class or a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull public final CustomRecyclerView rvTransactions;
  /**
   * The empty view is an included layout and is wrapped in its own binding, unlike
   * llNoTransaction, which is held as a plain LinearLayout.
   */
  @NonNull public final LayoutEmptyViewBinding layoutEmptyView;
  @NonNull public final LinearLayout llNoTransaction;
  /**
   * There are two separate ProgressBar fields, each looked up by its own ID, so callers can show
   * or hide them independently.
   */
  @NonNull public final ProgressBar pbLoading;
  @NonNull public final ProgressBar pbReport;
  @NonNull public final AppCompatTextView tvProgress;
  @NonNull public final AppCompatTextView tvAddTransaction;
  @NonNull public final AppCompatTextView tvReportGenerate;
  @NonNull public final LinearLayout llBanner;

  /**
   * The parameter order must match the argument order of the call in bind. Several parameters
   * share a type, so a swapped argument would still compile but would wire the wrong view to a
   * field.
   */
  private ActivityTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutStatusBarBinding layoutStatusBar,
      @NonNull LayoutTransactionToolbarBinding layoutToolbar,
      @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSort,
      @NonNull LinearLayout llSelectedFilter,
      @NonNull LinearLayout llCashIn,
      @NonNull AppCompatTextView tvCashInAmount,
      @NonNull AppCompatTextView tvCashInCount,
      @NonNull LinearLayout llCashOut,
      @NonNull AppCompatTextView tvCashOutAmount,
      @NonNull AppCompatTextView tvCashOutCount,
      @NonNull CustomRecyclerView rvTransactions,
      @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull LinearLayout llNoTransaction,
      @NonNull ProgressBar pbLoading,
      @NonNull ProgressBar pbReport,
      @NonNull AppCompatTextView tvProgress,
      @NonNull AppCompatTextView tvAddTransaction,
      @NonNull AppCompatTextView tvReportGenerate,
      @NonNull LinearLayout llBanner) {
    this.rootView = rootView;
    this.layoutStatusBar = layoutStatusBar;
    this.layoutToolbar = layoutToolbar;
    this.llSearch = llSearch;
    this.llSort = llSort;
    this.llSelectedFilter = llSelectedFilter;
    this.llCashIn = llCashIn;
    this.tvCashInAmount = tvCashInAmount;
    this.tvCashInCount = tvCashInCount;
    this.llCashOut = llCashOut;
    this.tvCashOutAmount = tvCashOutAmount;
    this.tvCashOutCount = tvCashOutCount;
    this.rvTransactions = rvTransactions;
    this.layoutEmptyView = layoutEmptyView;
    this.llNoTransaction = llNoTransaction;
    this.pbLoading = pbLoading;
    this.pbReport = pbReport;
    this.tvProgress = tvProgress;
    this.tvAddTransaction = tvAddTransaction;
    this.tvReportGenerate = tvReportGenerate;
    this.llBanner = llBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is detached and the
    // caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here. The view is added by hand only when asked, which keeps root
    // pointing at the layout root and not at parent.
    View root = inflater.inflate(R.layout.activity_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the error path with break. id
    // always holds the ID of the most recent lookup, so the error can name exactly which view was
    // missing.
    missingId: {
      id = R.id.layoutStatusBar;
      View layoutStatusBar = rootView.findViewById(id);
      if (layoutStatusBar == null) break missingId;
      // The included layout is bound right away, so an ID missing inside the status bar layout
      // throws from LayoutStatusBarBinding.bind before the toolbar is checked.
      LayoutStatusBarBinding binding_layoutStatusBar = LayoutStatusBarBinding.bind(layoutStatusBar);
      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) break missingId;
      LayoutTransactionToolbarBinding binding_layoutToolbar = LayoutTransactionToolbarBinding.bind(layoutToolbar);
      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) break missingId;
      id = R.id.llSort;
      LinearLayout llSort = rootView.findViewById(id);
      if (llSort == null) break missingId;
      id = R.id.llSelectedFilter;
      LinearLayout llSelectedFilter = rootView.findViewById(id);
      if (llSelectedFilter == null) break missingId;
      id = R.id.llCashIn;
      LinearLayout llCashIn = rootView.findViewById(id);
      if (llCashIn == null) break missingId;
      id = R.id.tvCashInAmount;
      AppCompatTextView tvCashInAmount = rootView.findViewById(id);
      if (tvCashInAmount == null) break missingId;
      id = R.id.tvCashInCount;
      AppCompatTextView tvCashInCount = rootView.findViewById(id);
      if (tvCashInCount == null) break missingId;
      id = R.id.llCashOut;
      LinearLayout llCashOut = rootView.findViewById(id);
      if (llCashOut == null) break missingId;
      id = R.id.tvCashOutAmount;
      AppCompatTextView tvCashOutAmount = rootView.findViewById(id);
      if (tvCashOutAmount == null) break missingId;
      id = R.id.tvCashOutCount;
      AppCompatTextView tvCashOutCount = rootView.findViewById(id);
      if (tvCashOutCount == null) break missingId;
      id = R.id.rvTransactions;
      // findViewById is generic, so the cast to CustomRecyclerView is implied by the assignment
      // and is checked at run time, not at compile time.
      CustomRecyclerView rvTransactions = rootView.findViewById(id);
      if (rvTransactions == null) break missingId;
      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) break missingId;
      // Same eager binding of an include as above; the empty view's children are checked before
      // llNoTransaction is searched.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);
      id = R.id.llNoTransaction;
      LinearLayout llNoTransaction = rootView.findViewById(id);
      if (llNoTransaction == null) break missingId;
      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) break missingId;
      id = R.id.pbReport;
      ProgressBar pbReport = rootView.findViewById(id);
      if (pbReport == null) break missingId;
      id = R.id.tvProgress;
      AppCompatTextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) break missingId;
      id = R.id.tvAddTransaction;
      AppCompatTextView tvAddTransaction = rootView.findViewById(id);
      if (tvAddTransaction == null) break missingId;
      id = R.id.tvReportGenerate;
      AppCompatTextView tvReportGenerate = rootView.findViewById(id);
      if (tvReportGenerate == null) break missingId;
      id = R.id.llBanner;
      LinearLayout llBanner = rootView.findViewById(id);
      if (llBanner == null) break missingId;
      // Reached only after all twenty lookups return non-null. The cast on rootView runs here,
      // after every lookup has succeeded.
      return new ActivityTransactionBinding((LinearLayout) rootView,
          binding_layoutStatusBar,
          binding_layoutToolbar,
          llSearch,
          llSort,
          llSelectedFilter,
          llCashIn,
          tvCashInAmount,
          tvCashInCount,
          llCashOut,
          tvCashOutAmount,
          tvCashOutCount,
          rvTransactions,
          binding_layoutEmptyView,
          llNoTransaction,
          pbLoading,
          pbReport,
          tvProgress,
          tvAddTransaction,
          tvReportGenerate,
          llBanner);
    }
    // Example: with llBanner absent, every earlier lookup succeeds, id holds R.id.llBanner, and
    // its full resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
