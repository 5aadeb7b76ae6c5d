// Written in the form of a generated ViewBinding class, for res/layout/activity_calculator.xml.
package com.b01t.shopcashcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b01t.shopcashcalc.R;

/**
 * Holds a typed reference to each required view of activity_calculator, found once in bind so
 * callers read fields instead of repeating lookups. An instance exists only if every lookup in
 * bind succeeded, so no field is ever null.
 */
public final class ActivityCalculatorBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, so the layout's top element must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * This is a nested binding, not a view: LayoutToolbarBinding.bind builds it on the view with id
   * toolbar, and its own fields reach that included layout's children.
   */
  @NonNull public final LayoutToolbarBinding toolbar;
  @NonNull public final AppCompatTextView tvExpression;
  @NonNull public final AppCompatTextView tvAmount;
  @NonNull public final EditText etName;
  @NonNull public final RecyclerView rvCategory;
  @NonNull public final RecyclerView rvPaymentMode;
  @NonNull public final AppCompatTextView tvDate;
  /**
   * The keys from here through btnCashOut are typed AppCompatTextView. If a key's XML tag changes
   * to an unrelated class, the typed assignment in bind throws ClassCastException, so this type
   * must change with it.
   */
  @NonNull public final AppCompatTextView btnClear;
  @NonNull public final AppCompatTextView btnBackspace;
  @NonNull public final AppCompatTextView btnDivide;
  @NonNull public final AppCompatTextView btnMultiply;
  @NonNull public final AppCompatTextView btn7;
  @NonNull public final AppCompatTextView btn8;
  @NonNull public final AppCompatTextView btn9;
  @NonNull public final AppCompatTextView btnMinus;
  @NonNull public final AppCompatTextView btn4;
  @NonNull public final AppCompatTextView btn5;
  @NonNull public final AppCompatTextView btn6;
  @NonNull public final AppCompatTextView btnPlus;
  @NonNull public final AppCompatTextView btn1;
  @NonNull public final AppCompatTextView btn2;
  @NonNull public final AppCompatTextView btn3;
  @NonNull public final AppCompatTextView btnEquals;
  @NonNull public final AppCompatTextView btn0;
  @NonNull public final AppCompatTextView btnDot;
  @NonNull public final AppCompatTextView btnCashIn;
  @NonNull public final AppCompatTextView btnCashOut;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding toolbar,
      @NonNull AppCompatTextView tvExpression,
      @NonNull AppCompatTextView tvAmount,
      @NonNull EditText etName,
      @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvPaymentMode,
      @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView btnClear,
      @NonNull AppCompatTextView btnBackspace,
      @NonNull AppCompatTextView btnDivide,
      @NonNull AppCompatTextView btnMultiply,
      @NonNull AppCompatTextView btn7,
      @NonNull AppCompatTextView btn8,
      @NonNull AppCompatTextView btn9,
      @NonNull AppCompatTextView btnMinus,
      @NonNull AppCompatTextView btn4,
      @NonNull AppCompatTextView btn5,
      @NonNull AppCompatTextView btn6,
      @NonNull AppCompatTextView btnPlus,
      @NonNull AppCompatTextView btn1,
      @NonNull AppCompatTextView btn2,
      @NonNull AppCompatTextView btn3,
      @NonNull AppCompatTextView btnEquals,
      @NonNull AppCompatTextView btn0,
      @NonNull AppCompatTextView btnDot,
      @NonNull AppCompatTextView btnCashIn,
      @NonNull AppCompatTextView btnCashOut) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvExpression = tvExpression;
    this.tvAmount = tvAmount;
    this.etName = etName;
    this.rvCategory = rvCategory;
    this.rvPaymentMode = rvPaymentMode;
    this.tvDate = tvDate;
    this.btnClear = btnClear;
    this.btnBackspace = btnBackspace;
    this.btnDivide = btnDivide;
    this.btnMultiply = btnMultiply;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnMinus = btnMinus;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btnPlus = btnPlus;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btnEquals = btnEquals;
    this.btn0 = btn0;
    this.btnDot = btnDot;
    this.btnCashIn = btnCashIn;
    this.btnCashOut = btnCashOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root, not parent, which bind
    // needs for its cast. A non-null parent still lets LayoutInflater build layout params for it.
    View root = inflater.inflate(R.layout.activity_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it keeps the last id tried after a break. Each step
    // assigns it before findViewById, so the error names the view that was missing.
    int id;
    // A break out of this block is the single failure path and skips the constructor. Example: if
    // tvAmount is absent, toolbar and tvExpression pass, id is R.id.tvAmount at the break, and the
    // message names tvAmount.
    missingId: {
      id = R.id.toolbar;
      // findViewById searches rootView and its descendants; if an id is duplicated, the first
      // match found in that traversal wins.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) break missingId;
      // The nested bind runs here, before tvExpression is looked up.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);
      id = R.id.tvExpression;
      // Assigning the generic findViewById result to an AppCompatTextView inserts a cast. A view
      // of the wrong class throws ClassCastException here rather than taking the missing-id path.
      AppCompatTextView tvExpression = rootView.findViewById(id);
      if (tvExpression == null) break missingId;
      id = R.id.tvAmount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) break missingId;
      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) break missingId;
      id = R.id.rvCategory;
      RecyclerView rvCategory = rootView.findViewById(id);
      if (rvCategory == null) break missingId;
      id = R.id.rvPaymentMode;
      RecyclerView rvPaymentMode = rootView.findViewById(id);
      if (rvPaymentMode == null) break missingId;
      id = R.id.tvDate;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) break missingId;
      id = R.id.btnClear;
      AppCompatTextView btnClear = rootView.findViewById(id);
      if (btnClear == null) break missingId;
      id = R.id.btnBackspace;
      AppCompatTextView btnBackspace = rootView.findViewById(id);
      if (btnBackspace == null) break missingId;
      id = R.id.btnDivide;
      AppCompatTextView btnDivide = rootView.findViewById(id);
      if (btnDivide == null) break missingId;
      id = R.id.btnMultiply;
      AppCompatTextView btnMultiply = rootView.findViewById(id);
      if (btnMultiply == null) break missingId;
      id = R.id.btn7;
      AppCompatTextView btn7 = rootView.findViewById(id);
      if (btn7 == null) break missingId;
      id = R.id.btn8;
      AppCompatTextView btn8 = rootView.findViewById(id);
      if (btn8 == null) break missingId;
      id = R.id.btn9;
      AppCompatTextView btn9 = rootView.findViewById(id);
      if (btn9 == null) break missingId;
      id = R.id.btnMinus;
      AppCompatTextView btnMinus = rootView.findViewById(id);
      if (btnMinus == null) break missingId;
      id = R.id.btn4;
      AppCompatTextView btn4 = rootView.findViewById(id);
      if (btn4 == null) break missingId;
      id = R.id.btn5;
      AppCompatTextView btn5 = rootView.findViewById(id);
      if (btn5 == null) break missingId;
      id = R.id.btn6;
      AppCompatTextView btn6 = rootView.findViewById(id);
      if (btn6 == null) break missingId;
      id = R.id.btnPlus;
      AppCompatTextView btnPlus = rootView.findViewById(id);
      if (btnPlus == null) break missingId;
      id = R.id.btn1;
      AppCompatTextView btn1 = rootView.findViewById(id);
      if (btn1 == null) break missingId;
      id = R.id.btn2;
      AppCompatTextView btn2 = rootView.findViewById(id);
      if (btn2 == null) break missingId;
      id = R.id.btn3;
      AppCompatTextView btn3 = rootView.findViewById(id);
      if (btn3 == null) break missingId;
      id = R.id.btnEquals;
      AppCompatTextView btnEquals = rootView.findViewById(id);
      if (btnEquals == null) break missingId;
      id = R.id.btn0;
      AppCompatTextView btn0 = rootView.findViewById(id);
      if (btn0 == null) break missingId;
      id = R.id.btnDot;
      AppCompatTextView btnDot = rootView.findViewById(id);
      if (btnDot == null) break missingId;
      id = R.id.btnCashIn;
      AppCompatTextView btnCashIn = rootView.findViewById(id);
      if (btnCashIn == null) break missingId;
      id = R.id.btnCashOut;
      AppCompatTextView btnCashOut = rootView.findViewById(id);
      if (btnCashOut == null) break missingId;
      // bind accepts any View, so a root that is not a LinearLayout passes every lookup and then
      // throws ClassCastException at this cast.
      return new ActivityCalculatorBinding((LinearLayout) rootView,
          binding_toolbar,
          tvExpression,
          tvAmount,
          etName,
          rvCategory,
          rvPaymentMode,
          tvDate,
          btnClear,
          btnBackspace,
          btnDivide,
          btnMultiply,
          btn7,
          btn8,
          btn9,
          btnMinus,
          btn4,
          btn5,
          btn6,
          btnPlus,
          btn1,
          btn2,
          btn3,
          btnEquals,
          btn0,
          btnDot,
          btnCashIn,
          btnCashOut);
    }
    // Converts the saved int id into its full resource name. It throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
