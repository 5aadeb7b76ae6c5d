// Written in the form of a generated ViewBinding class, for res/layout/activity_filter.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Binds activity_filter's 21 public fields: two nested bindings, toolbar and layoutContainer, and
 * 19 direct view references, from rgTransactionType to tvApplyFilter.
 */
public final class ActivityFilterBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LayoutFilterToolbarBinding toolbar;
  /**
   * bind finds rgTransactionType and each of its three RadioButtons by id from the root, so it
   * does not check that the buttons sit inside the group.
   */
  @NonNull public final RadioGroup rgTransactionType;
  @NonNull public final RadioButton rbAll;
  @NonNull public final RadioButton rbCashIn;
  @NonNull public final RadioButton rbCashOut;
  @NonNull public final AppCompatTextView tvSelectAllCategory;
  /**
   * rvCategory and rvPaymentMode share ids with the calculator binding's fields of the same names.
   * Each binding resolves them only within its own root.
   */
  @NonNull public final RecyclerView rvCategory;
  @NonNull public final AppCompatTextView tvSelectAllPaymentMode;
  @NonNull public final RecyclerView rvPaymentMode;
  /**
   * Bound as plain EditText; this class reads nothing from them and applies no input type or
   * parsing.
   */
  @NonNull public final EditText etFromAmount;
  @NonNull public final EditText etToAmount;
  @NonNull public final AppCompatTextView tvLastDay;
  @NonNull public final AppCompatTextView tvLastWeek;
  @NonNull public final AppCompatTextView tvLastMonth;
  @NonNull public final AppCompatTextView tvCustom;
  /**
   * Each date row and its text view are bound separately, so removing a row from the XML fails
   * bind even if its text view is kept elsewhere.
   */
  @NonNull public final LinearLayout layoutStartDate;
  @NonNull public final AppCompatTextView tvStartDate;
  @NonNull public final LinearLayout layoutEndDate;
  @NonNull public final AppCompatTextView tvEndDate;
  @NonNull public final AppCompatTextView tvApplyFilter;
  /**
   * ActivityCategoryBinding's field of the same name is a LayoutContainerBinding, so the id
   * layoutContainer is wrapped by a different binding class on each screen.
   */
  @NonNull public final LayoutFlContainerBinding layoutContainer;

  /**
   * Private; bind is the only caller and passes arguments in field order, all already non-null.
   */
  private ActivityFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFilterToolbarBinding toolbar,
      @NonNull RadioGroup rgTransactionType,
      @NonNull RadioButton rbAll,
      @NonNull RadioButton rbCashIn,
      @NonNull RadioButton rbCashOut,
      @NonNull AppCompatTextView tvSelectAllCategory,
      @NonNull RecyclerView rvCategory,
      @NonNull AppCompatTextView tvSelectAllPaymentMode,
      @NonNull RecyclerView rvPaymentMode,
      @NonNull EditText etFromAmount,
      @NonNull EditText etToAmount,
      @NonNull AppCompatTextView tvLastDay,
      @NonNull AppCompatTextView tvLastWeek,
      @NonNull AppCompatTextView tvLastMonth,
      @NonNull AppCompatTextView tvCustom,
      @NonNull LinearLayout layoutStartDate,
      @NonNull AppCompatTextView tvStartDate,
      @NonNull LinearLayout layoutEndDate,
      @NonNull AppCompatTextView tvEndDate,
      @NonNull AppCompatTextView tvApplyFilter,
      @NonNull LayoutFlContainerBinding layoutContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rgTransactionType = rgTransactionType;
    this.rbAll = rbAll;
    this.rbCashIn = rbCashIn;
    this.rbCashOut = rbCashOut;
    this.tvSelectAllCategory = tvSelectAllCategory;
    this.rvCategory = rvCategory;
    this.tvSelectAllPaymentMode = tvSelectAllPaymentMode;
    this.rvPaymentMode = rvPaymentMode;
    this.etFromAmount = etFromAmount;
    this.etToAmount = etToAmount;
    this.tvLastDay = tvLastDay;
    this.tvLastWeek = tvLastWeek;
    this.tvLastMonth = tvLastMonth;
    this.tvCustom = tvCustom;
    this.layoutStartDate = layoutStartDate;
    this.tvStartDate = tvStartDate;
    this.layoutEndDate = layoutEndDate;
    this.tvEndDate = tvEndDate;
    this.tvApplyFilter = tvApplyFilter;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root; when attachToParent is
    // true, addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-one lookups run in field order, each storing its id first. Example: with no
    // etToAmount, the first ten pass, the eleventh breaks with id set to R.id.etToAmount, and the
    // exception names it.
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) break missingId;
      // The toolbar's nested binding is created at once, so its own lookups run before
      // rgTransactionType is searched.
      LayoutFilterToolbarBinding binding_toolbar = LayoutFilterToolbarBinding.bind(toolbar);
      id = R.id.rgTransactionType;
      RadioGroup rgTransactionType = rootView.findViewById(id);
      if (rgTransactionType == null) break missingId;
      id = R.id.rbAll;
      // If a view with this id has another class, this typed assignment throws ClassCastException
      // instead of taking the missing-id path.
      RadioButton rbAll = rootView.findViewById(id);
      if (rbAll == null) break missingId;
      id = R.id.rbCashIn;
      RadioButton rbCashIn = rootView.findViewById(id);
      if (rbCashIn == null) break missingId;
      id = R.id.rbCashOut;
      RadioButton rbCashOut = rootView.findViewById(id);
      if (rbCashOut == null) break missingId;
      id = R.id.tvSelectAllCategory;
      AppCompatTextView tvSelectAllCategory = rootView.findViewById(id);
      if (tvSelectAllCategory == null) break missingId;
      id = R.id.rvCategory;
      RecyclerView rvCategory = rootView.findViewById(id);
      if (rvCategory == null) break missingId;
      id = R.id.tvSelectAllPaymentMode;
      AppCompatTextView tvSelectAllPaymentMode = rootView.findViewById(id);
      if (tvSelectAllPaymentMode == null) break missingId;
      id = R.id.rvPaymentMode;
      RecyclerView rvPaymentMode = rootView.findViewById(id);
      if (rvPaymentMode == null) break missingId;
      id = R.id.etFromAmount;
      EditText etFromAmount = rootView.findViewById(id);
      if (etFromAmount == null) break missingId;
      id = R.id.etToAmount;
      EditText etToAmount = rootView.findViewById(id);
      if (etToAmount == null) break missingId;
      id = R.id.tvLastDay;
      AppCompatTextView tvLastDay = rootView.findViewById(id);
      if (tvLastDay == null) break missingId;
      id = R.id.tvLastWeek;
      AppCompatTextView tvLastWeek = rootView.findViewById(id);
      if (tvLastWeek == null) break missingId;
      id = R.id.tvLastMonth;
      AppCompatTextView tvLastMonth = rootView.findViewById(id);
      if (tvLastMonth == null) break missingId;
      id = R.id.tvCustom;
      AppCompatTextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) break missingId;
      id = R.id.layoutStartDate;
      LinearLayout layoutStartDate = rootView.findViewById(id);
      if (layoutStartDate == null) break missingId;
      id = R.id.tvStartDate;
      AppCompatTextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) break missingId;
      id = R.id.layoutEndDate;
      LinearLayout layoutEndDate = rootView.findViewById(id);
      if (layoutEndDate == null) break missingId;
      id = R.id.tvEndDate;
      AppCompatTextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) break missingId;
      id = R.id.tvApplyFilter;
      AppCompatTextView tvApplyFilter = rootView.findViewById(id);
      if (tvApplyFilter == null) break missingId;
      id = R.id.layoutContainer;
      View layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) break missingId;
      // Built last, once the other twenty lookups have all succeeded.
      LayoutFlContainerBinding binding_layoutContainer = LayoutFlContainerBinding.bind(layoutContainer);
      // Arguments follow the constructor's parameter order exactly. Adding a field means adding a
      // lookup above and a parameter in the same position.
      return new ActivityFilterBinding((LinearLayout) rootView,
          binding_toolbar,
          rgTransactionType,
          rbAll,
          rbCashIn,
          rbCashOut,
          tvSelectAllCategory,
          rvCategory,
          tvSelectAllPaymentMode,
          rvPaymentMode,
          etFromAmount,
          etToAmount,
          tvLastDay,
          tvLastWeek,
          tvLastMonth,
          tvCustom,
          layoutStartDate,
          tvStartDate,
          layoutEndDate,
          tvEndDate,
          tvApplyFilter,
          binding_layoutContainer);
    }
    // Reached only by break; getResourceName throws Resources.NotFoundException if the saved id
    // has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
