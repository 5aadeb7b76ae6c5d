/*
 * Declares the data operations over user transactions, categories and payment modes: inserts that
 * return a long, lookups by id or by name, updates, deletes, minimum and maximum bounds for amount
 * and date, and totals with counts by cash direction. Category and payment mode lists are offered
 * both as plain lists and as observable LiveData.
 */
package com.b01t.shopcashcalc.datalayers.database;

import androidx.lifecycle.LiveData;

import com.b01t.shopcashcalc.datalayers.model.TotalAmountAndCountOfInOutModel;

import java.util.List;

public interface UserTransactionDao {
    long insertTransaction(UserTransactionTable userTransactionTable);

    UserTransactionTable getSelectedIdUserTransaction(int id);

    void updateUserTransactionTable(UserTransactionTable editUserTransactionTable);

    List<UserTransactionTable> getInTransaction();

    List<UserTransactionTable> getOutTransaction();

    List<UserTransactionTable> getAllUserTransaction();

    void deleteUserTransaction(UserTransactionTable deleteUserTransactionTable);

    long insertCategory(CategoryTable categoryTable);

    long insertMode(PaymentModeTable paymentModeTable);

    /**
     * LiveData variants let callers observe later changes, while the plain List variants return a
     * one-off result.
     */
    LiveData<List<CategoryTable>> getLiveCategories();

    List<CategoryTable> getCategories();

    LiveData<List<PaymentModeTable>> getLivePaymentMode();

    LiveData<List<PaymentModeTable>> getLivePaymentModeWithRemoveByUser();

    List<PaymentModeTable> getShowPaymentMode();

    List<PaymentModeTable> getPaymentMode();


    CategoryTable getCategoryItem(int id);

    PaymentModeTable getPaymentModeItem(int id);

    void updateCategoryID(int categoryId,int transactionId);

    /**
     * These four bounds have the same long and double types as the date and amount range
     * parameters of getFilterTransactionList.
     */
    long minDateValue();

    long maxDateValue();

    double minAmountValue();

    double maxAmountValue();

    List<UserTransactionTable> getSameCategoryDate(int categoryID);

    /**
     * Combined filter taking cash-direction flags, category ids, payment mode ids, an amount range
     * and a date range in one call.
     */
    List<UserTransactionTable> getFilterTransactionList(List<Boolean> cashInOutList,List<Integer> categoryList,List<Integer> modeList,double minAmount,double maxAmount,long minDate,long maxDate);

    List<TotalAmountAndCountOfInOutModel> getTotalAmountOfCashInOut();

    List<TotalAmountAndCountOfInOutModel> getSelectedCategoryTotalAmountAndCount(int category);

    public void deleteCategory(int selectedID);

    /**
     * deleteUserTransaction is overloaded: the earlier form takes the row object and this form
     * takes an int id.
     */
    void deleteUserTransaction(int selectedID);


    void updatePaymentModeTable(PaymentModeTable editPaymentMode);

    int getCategoryNameToCategoryId(String categoryName);

    int getModeNameToPaymentId(String paymentModeName);

    boolean isCategoryNameInDatabase(String categoryNameText);


    boolean isPaymentNameInDatabase(String paymentNameText);
}
