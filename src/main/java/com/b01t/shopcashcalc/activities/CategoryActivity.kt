/*
 * Shows the stored spending categories with their cash-in and cash-out totals, and lets the user
 * add, delete or open a category. Every path ends in loadCategories, which reads each category and
 * its totals from the DAO into categoryList, the same list object the adapter holds, and then
 * refreshes the adapter. New categories come from a bottom sheet that is built once in init and
 * reset each time it opens. A delete tap records the row in selectedCategoryPosition, which the
 * delete handlers later read, so the list must not change between the tap and the confirmation.
 * init must run before any other method, because it sets up the lateinit database, sheet binding
 * and adapter.
 */
package com.b01t.shopcashcalc.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

import com.b01t.shopcashcalc.R

import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.datalayers.database.UserTransactionDatabase
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import com.b01t.shopcashcalc.datalayers.model.CurrencyModel
import com.b01t.shopcashcalc.datalayers.model.FinalInOutAmountCategoryWiseData
import com.common.module.storage.AppPref
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.adapter.CategoryWiseAdapter
import app.adapter.IconAdapter
import app.util.ActivityHelper
import app.util.applyExitAnimation
import app.util.applyGradientText
import app.util.showDeleteDialog
import app.util.showProceedDialog
import app.util.CategoryIconList

import com.b01t.shopcashcalc.databinding.ActivityCategoryBinding
import com.b01t.shopcashcalc.databinding.BottomSheetCategoryBinding

import app.listener.CompletionListener
import app.listener.CategoryClickListener
import app.listener.CategoryItemClickListener

class CategoryActivity : BaseActivity<ActivityCategoryBinding>(ActivityCategoryBinding::inflate), View.OnClickListener,
    CompletionListener, CategoryItemClickListener, CategoryClickListener {
    private lateinit var dataBase: UserTransactionDatabase
    /**
     * Index into CategoryIconList.getCategoryIcons(). It is reset to 0 when the sheet opens,
     * changed by onIconSelected, and stored as the new category's icon on save.
     */
    private var selectedIconIndex = 0
    private lateinit var categoryIconAdapter: IconAdapter
    /**
     * Set by onDeleteClick and read later by deleteCategoryClicked and onDeleteConfirmed, so it
     * has to stay valid for categoryList until the dialog returns.
     */
    private var selectedCategoryPosition = 0
    /**
     * The adapter is built with this same list in setUpCategoryList, so loadCategories clears and
     * refills it in place rather than replacing it.
     */
    private var categoryList = ArrayList<FinalInOutAmountCategoryWiseData>()
    private lateinit var categoryWiseAdapter: CategoryWiseAdapter
    private var currencySymbol = ""
    private var defaultCurrencySymbol = ""
    private lateinit var bind: BottomSheetCategoryBinding
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var currencyModel: CurrencyModel? = null
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. When CategoryWiseActivity returns RESULT_OK, the totals are
     * reloaded because its changes may have moved them.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                loadCategories()
            }
        }

    override fun onBackPressed() {
        // The default back handling runs first. The exit animation is skipped only when the
        // screen was opened from the calculator.
        super.onBackPressed()
        // The extra defaults to false when absent, so any caller that doesn't set it gets the exit
        // animation.
        if (!intent.getBooleanExtra("COME_FROM_CALCULATOR_SCREEN", false)) {
            applyExitAnimation(this)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.tvSave -> {
                saveCategory()
            }

            // to show bottom sheet.
            R.id.tvAddCategory -> {
                // Resets the sheet's name, icon and visibility first, so it never shows leftovers
                // from an earlier opening.
                showAddCategoryDialog()
                bottomSheetDialog?.show()
            }
        }
    }

    // save the category to local db.
    private fun saveCategory() {
        // Trimmed, so a blank name counts as empty and " Food " is checked and saved as "Food".
        val categoryName = bind.etCategoryName.text.toString().trim()

        // if field empty then show error
        if (categoryName == "") {
            bind.etCategoryName.requestFocus()
            bind.etCategoryName.error = getString(R.string.err_category_name_empty)

            // else if the category is already exist then show error
        } else if (dataBase.userTransactionDao().isCategoryNameInDatabase(categoryName)) {
            bind.etCategoryName.requestFocus()
            bind.etCategoryName.error = getString(R.string.err_category_already_exist)

            // if category name is containing dot('.') then show error
        } else if (categoryName.contains('.')) {
            bind.etCategoryName.requestFocus()
            bind.etCategoryName.error = getString(R.string.err_category_name_dot_present)
        } else {

            // else save the category into local db
            dataBase.userTransactionDao()
                .insertCategory(
                    CategoryTable(
                        categoryName = categoryName,
                        categoryIcon = selectedIconIndex,
                        isDefaultCategory = true
                    )
                )
            // and dismiss the bottom sheet dialog.
            bottomSheetDialog?.dismiss()
        }
        // Runs on every save attempt, failed ones included, so the list is always rebuilt from the
        // database.
        loadCategories()
    }

    override fun onDeleteClick(position: Int) {
        selectedCategoryPosition = position
        val selectedCategoryData = categoryList[position]
        // The category is removed directly only when both totals are exactly 0.0. Any category
        // with amounts goes through the proceed dialog, which offers to move or delete its
        // transactions.
        if (selectedCategoryData.totalCashIn == 0.0 && selectedCategoryData.totalCashOut == 0.0) {
            showDeleteDialog(
                this@CategoryActivity,
                getString(R.string.delete_category_title),
                getString(R.string.delete_category_desc),
                getString(R.string.delete_text),
                R.drawable.ic_delete
            ) { view ->
                deleteCategoryClicked(view)
            }
        } else {
            showProceedDialog(this@CategoryActivity, this) { view ->
                clearSelection(view)
            }
        }
    }

    private fun deleteCategoryClicked(view: View) {
        // Deletes the row at selectedCategoryPosition, then removes it from the in-memory list, so
        // the screen updates without another database read.
        dataBase.userTransactionDao().deleteCategory(categoryList[selectedCategoryPosition].categoryId)
        categoryList.removeAt(selectedCategoryPosition)
        categoryWiseAdapter.updateCategories(categoryList)
    }

    private fun clearSelection(view: View) {
        // Passing -1 leaves no row selected. This runs when the proceed dialog is dismissed
        // without deleting.
        categoryWiseAdapter.setSelection(-1, false)
    }

    override fun onCategoryClicked(position: Int) {
        // Closes any open row buttons before leaving this screen.
        categoryWiseAdapter.setSelection(-1, false)
        // Sends both the id and the name to CategoryWiseActivity. Launching through
        // activityResultLauncher lets the totals reload when that screen returns RESULT_OK.
        activityResultLauncher.launch(
            Intent(
                this@CategoryActivity, CategoryWiseActivity::class.java
            ).putExtra("SELECTED_CATEGORY", categoryList[position].categoryId)
                .putExtra("SELECTED_CATEGORY_NAME", categoryList[position].categoryName)
        )
    }

    /**
     * Each completion callback reloads both the banner and the interstitial ad.
     */
    override fun onComplete() {
        loadAds()
    }

    private fun loadAds() {
        ActivityHelper.loadBannerAd(this@CategoryActivity, binding.layoutContainer.container)
        ActivityHelper.loadInterstitialAd(this@CategoryActivity)
    }

    // retrieving selected currency details from shared prefs
    private fun loadSelectedCurrency() {
        // A missing key yields the default, so the !! cannot fail on an absent preference. When
        // nothing is saved, both symbols keep their initial values.
        val selectedCurrencyJson = AppPref.getInstance().sharedPreferences.getString("selectedCurrencyPos", "")
        if (selectedCurrencyJson!!.isNotEmpty()) {
            // The JSON is parsed into a CurrencyModel. Both symbol fields copy its currencySymbol,
            // and loadCategories stamps defaultCurrencySymbol onto every row.
            currencyModel = Gson().fromJson(selectedCurrencyJson, object : TypeToken<CurrencyModel>() {}.type)

            currencySymbol = currencyModel?.currencySymbol.toString()
            defaultCurrencySymbol = currencyModel?.currencySymbol.toString()
        }
    }

    private fun loadCategories() {
        categoryList.clear()
        dataBase.userTransactionDao().getCategories().forEach {
            // Each category's totals come back as rows, one per cash direction; cashInOut true
            // means cash in. The branches below handle zero, one or two such rows.
            val totalAmountAndCountOfInOutList = dataBase.userTransactionDao().getSelectedCategoryTotalAmountAndCount(it.categoryId)
            if (totalAmountAndCountOfInOutList.isEmpty()) {
                categoryList.add(
                    FinalInOutAmountCategoryWiseData(
                        categoryId = it.categoryId,
                        categoryName = it.categoryName,
                        categoryIcon = it.categoryIcon,
                        totalCashIn = 0.0,
                        totalCashOut = 0.0,
                        isDefaultCategory = it.isDefaultCategory,
                        currencySymbol = defaultCurrencySymbol
                    )
                )
            } else if (totalAmountAndCountOfInOutList.size == 1) {
                // With one row, its flag decides which total it fills, and the other total is 0.0.
                // For example, a single row (true, 75.0) becomes in 75.0 and out 0.0.
                if (totalAmountAndCountOfInOutList[0].cashInOut) {
                    categoryList.add(
                        FinalInOutAmountCategoryWiseData(
                            categoryId = it.categoryId,
                            categoryName = it.categoryName,
                            categoryIcon = it.categoryIcon,
                            totalCashIn = totalAmountAndCountOfInOutList[0].totalAmount,
                            totalCashOut = 0.0,
                            isDefaultCategory = it.isDefaultCategory,
                            currencySymbol = defaultCurrencySymbol
                        )
                    )

                } else {
                    categoryList.add(
                        FinalInOutAmountCategoryWiseData(
                            categoryId = it.categoryId,
                            categoryName = it.categoryName,
                            categoryIcon = it.categoryIcon,
                            totalCashIn = 0.0,
                            totalCashOut = totalAmountAndCountOfInOutList[0].totalAmount,
                            isDefaultCategory = it.isDefaultCategory,
                            currencySymbol = defaultCurrencySymbol
                        )
                    )
                }
            } else {
                // With two or more rows, only the first two are read: row 1 is taken as cash in
                // and row 0 as cash out. The query must therefore return the cash-out row first.
                // For example, rows (false, 50.0) and (true, 120.0) give in 120.0 and out 50.0.
                categoryList.add(
                    FinalInOutAmountCategoryWiseData(
                        categoryId = it.categoryId,
                        categoryName = it.categoryName,
                        categoryIcon = it.categoryIcon,
                        totalCashIn = totalAmountAndCountOfInOutList[1].totalAmount,
                        totalCashOut = totalAmountAndCountOfInOutList[0].totalAmount,
                        isDefaultCategory = it.isDefaultCategory,
                        currencySymbol = defaultCurrencySymbol
                    )
                )
            }
        }
        categoryWiseAdapter.updateCategories(categoryList)
    }

    private fun setClickListeners() {
        binding.toolbar.ivBack.setOnClickListener(this)
        binding.tvAddCategory.setOnClickListener(this)
        // bind is inflated in init before this runs, so the sheet's Save button can be wired here.
        bind.tvSave.setOnClickListener(this)
    }

    private fun showAddCategoryDialog() {
        categoryWiseAdapter.setSelection(-1, false)
        bind.etCategoryName.setText("")
        // A new IconAdapter is created on each opening, and its selection is set to 0 to match
        // selectedIconIndex and the preview image.
        categoryIconAdapter = IconAdapter(this)
        bind.rvIcons.adapter = categoryIconAdapter
        selectedIconIndex = 0
        categoryIconAdapter.setSelectedPosition(0)
        bind.ivSelectedIcon.setImageResource(CategoryIconList.getCategoryIcons()[0])
        bind.tvAddTitle.text = getString(R.string.category)
        bind.ivSelectedIcon.visibility = View.VISIBLE
        bind.rvIcons.visibility = View.VISIBLE
    }

    private fun setUpCategoryList() {
        categoryWiseAdapter = CategoryWiseAdapter(categoryList, this@CategoryActivity)
        binding.rvCategories.adapter = categoryWiseAdapter
    }

    private fun init() {
        loadAds()
        dataBase = UserTransactionDatabase.getDataBase(this)
        // The dialog is created once and reused. Dragging is turned off, so it closes only through
        // dismiss calls.
        bottomSheetDialog = BottomSheetDialog(this@CategoryActivity, R.style.BottomSheetDialogTheme)
        bind = BottomSheetCategoryBinding.inflate(layoutInflater)
        bottomSheetDialog?.behavior?.isDraggable = false
        bottomSheetDialog?.setContentView(bind.root)
        bottomSheetDialog?.dismiss()
        // Order matters. The currency must be loaded before loadCategories stamps its symbol, and
        // setUpCategoryList must assign the lateinit adapter before loadCategories calls
        // updateCategories.
        loadSelectedCurrency()
        setUpToolbar()
        setClickListeners()
        setUpCategoryList()
        loadCategories()
        applyGradientText(binding.tvAddCategory, getString(R.string.add_category))
        applyGradientText(bind.tvSave, getString(R.string.save_btn_hint))
    }

    // toolbar setup
    private fun setUpToolbar() {
        binding.toolbar.tvToolbarTitle.text = getString(R.string.category_toolbar_text)
        binding.toolbar.toolbarContainer.setBackgroundResource(R.drawable.toolbar_main_background_white)
        binding.toolbar.ivBack.setImageResource(R.drawable.ic_back)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onIconSelected(position: Int) {
        selectedIconIndex = position
        categoryIconAdapter.setSelectedPosition(position)
        // position indexes the icon list, so it must be within getCategoryIcons()'s range.
        bind.ivSelectedIcon.setImageResource(CategoryIconList.getCategoryIcons()[position])
    }

    /**
     * Hands this activity out as the CompletionListener, whose onComplete reloads the ads.
     */
    override fun getCompleteCallback(): CompletionListener? {
        return this
    }

    override fun onDeleteConfirmed(moveToDefaultCategory: Boolean) {
        var categoryTransactions: List<UserTransactionTable>
        dataBase.apply {
            // The dialog result arrives here, so selectedCategoryPosition must still point at the
            // entry whose delete was tapped. True keeps each transaction but moves it to category 1;
            // false deletes it. The transactions are handled before the category row is removed.
            categoryTransactions = userTransactionDao().getSameCategoryDate(categoryList[selectedCategoryPosition].categoryId)
            // Each transaction of the category is either updated in place with its new category or
            // deleted one at a time through the DAO.
            categoryTransactions.forEach {
                if (moveToDefaultCategory) {
                    it.category = 1
                    userTransactionDao().updateUserTransactionTable(it)
                } else
                    userTransactionDao().deleteUserTransaction(it)
            }
            userTransactionDao().deleteCategory(categoryList[selectedCategoryPosition].categoryId)
            categoryList.removeAt(selectedCategoryPosition)
            // loadCategories rebuilds categoryList from the database after the deletion, so the
            // entry removed just before does not come back.
            loadCategories()
            categoryWiseAdapter.updateCategories(categoryList)
        }
    }

    /**
     * These listener callbacks need no handling on this screen and are left empty.
     */
    override fun onListUpdated() {}

    override fun onItemSelectionChanged(selectedCount: Int) {}
    override fun onItemSwiped(position: Int) {}
    override fun onPopupDismissed() {}
    override fun onCategoryItemChanged(position: Int) {}
    override fun onCategoryItemRemoved(position: Int) {}
}
