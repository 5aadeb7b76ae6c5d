/*
 * Edits one stored transaction. It loads the row whose id arrives in the intent, fills the form
 * with it, and writes the changed row back when the update button is pressed. Two bottom sheets
 * share this activity's state. The view-all sheet lists categories or payment modes as tags and
 * records the tapped one's id. The add-new sheet inserts a category or payment mode and selects
 * it. `init` must inflate the sheet bindings before listeners and the icon list use them. Saving
 * resolves category and mode from the names shown on screen.
 */
package com.b01t.shopcashcalc.activities

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.adapter.IconAdapter
import app.listener.CompletionListener
import app.listener.CategoryClickListener
import app.util.ActivityHelper
import app.util.applyExitAnimation
import app.util.applyGradientText
import app.util.hideKeyboard
import app.util.CategoryIconList
import app.util.DateUtils
import com.b01t.shopcashcalc.R
import com.b01t.shopcashcalc.databinding.ActivityTransactionDetailEditBinding
import com.b01t.shopcashcalc.databinding.BottomSheetCategoryBinding
import com.b01t.shopcashcalc.databinding.BottomSheetViewAllBinding
import com.b01t.shopcashcalc.datalayers.database.CategoryTable
import com.b01t.shopcashcalc.datalayers.database.PaymentModeTable
import com.b01t.shopcashcalc.datalayers.database.UserTransactionDatabase
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import com.b01t.shopcashcalc.utils.androidtagview.TagLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import java.util.Date

class TransactionDetailEditActivity : BaseActivity<ActivityTransactionDetailEditBinding>
    (ActivityTransactionDetailEditBinding::inflate), View.OnClickListener,
    CompletionListener, CategoryClickListener {

    /**
     * True while the view-all sheet lists categories, false while it lists payment modes;
     * `showCurrentSelection` reads it to decide which label to refresh.
     */
    private var isCategoryMode = false
    /**
     * Ids are database keys, and indexes are positions of the highlighted tag among the
     * `TagLayout` children. `populateFields` overwrites these defaults with the stored
     * transaction's values.
     */
    private var selectedCategoryId = 1
    /**
     * Tag click handlers use this to find the previously highlighted child and reset its
     * background.
     */
    private var selectedCategoryIndex = 0
    private var selectedPaymentModeId = 1
    private var selectedPaymentModeIndex = 0
    /**
     * Epoch milliseconds. It starts as the stored date, changes only through the date picker, and
     * is saved as is.
     */
    private var selectedDate = 0L
    /**
     * Read from the intent extra, which gives 0 when the extra is absent.
     */
    private var selectedId = 0
    private lateinit var dataBase: UserTransactionDatabase
    private lateinit var categoryIconAdapter: IconAdapter
    /**
     * Index into `CategoryIconList.getCategoryIcons()`, stored as the icon of a newly added
     * category.
     */
    private var selectedIconIndex = 0
    /**
     * Set by `populateTags` and `resetAddForm`; it picks the category or the payment mode branch
     * of `saveNewEntry`.
     */
    private var isCategoryForm = false
    /**
     * Replaced in `loadTransaction`; `saveTransaction` changes this same object and writes it
     * back.
     */
    private var transaction: UserTransactionTable = UserTransactionTable()
    /**
     * Both sheet bindings are inflated in `setupDialogs` and must exist before `setClickListeners`
     * and `setupIconList` run.
     */
    private lateinit var bindForViewAll: BottomSheetViewAllBinding
    private lateinit var bindForAddNewCategoryMode: BottomSheetCategoryBinding
    private var viewAllDialog: BottomSheetDialog? = null
    private var addNewDialog: BottomSheetDialog? = null


    /**
     * The name is trimmed, so text made only of spaces counts as empty. An empty or rejected name
     * sets an error on the field and leaves the sheet open; only a successful entry dismisses it
     * and updates the main form.
     */
    private fun saveNewEntry() {
        val entry = bindForAddNewCategoryMode.etCategoryName.text.toString().trim()
        val isExist: Boolean
        if (isCategoryForm) {
            if (entry != "") {
                // Category names must be unique, which lets `saveTransaction` look a category up
                // by its name.
                isExist = dataBase.userTransactionDao().isCategoryNameInDatabase(entry)
                if (isExist){
                    bindForAddNewCategoryMode.etCategoryName.error = getString(R.string.error_category_exist)
                }
                else {
                    // The row is inserted with id 0 and the selected icon index, and the value
                    // `insertCategory` returns is taken as the new selected category id.
                    val categoryId = dataBase.userTransactionDao()
                        .insertCategory(CategoryTable(0, entry, selectedIconIndex,true))
                    binding.tvCategory.text = entry
                    binding.ivCategory.setImageResource(CategoryIconList.getCategoryIcons()[selectedIconIndex])
                    selectedCategoryId = categoryId.toInt()
                    addNewDialog?.dismiss()
                }
            } else
                bindForAddNewCategoryMode.etCategoryName.error = getString(R.string.error_category)
        } else {
            if (entry != "") {
                isExist = dataBase.userTransactionDao().isPaymentNameInDatabase(entry)
                if (isExist){
                    // The existing mode's id is found by name, then its full row is read to check
                    // its removal flag.
                    val paymentId = dataBase.userTransactionDao().getModeNameToPaymentId(entry)
                    val oldData = dataBase.userTransactionDao().getPaymentModeItem(paymentId)
                    // Only a mode flagged `isRemoveByUser` is reused. It is rewritten with its own
                    // id and name and the flags true, false, which are the same values a new mode
                    // gets, and then it becomes the selection. Any other existing name is an
                    // error.
                    if (oldData.isRemoveByUser) {
                        dataBase.userTransactionDao().updatePaymentModeTable(
                            PaymentModeTable(
                                oldData.paymentModeId, oldData.paymentModeName, true, false)
                        )
                        selectedPaymentModeId = oldData.paymentModeId
                        binding.tvPaymentMode.text = oldData.paymentModeName
                        addNewDialog?.dismiss()
                    }
                    else
                        bindForAddNewCategoryMode.etCategoryName.error =
                            getString(R.string.error_payment_mode_exist)
                }
                else {
                        // The value `insertMode` returns is taken as the new selected payment mode
                        // id.
                        val modeId = dataBase.userTransactionDao()
                            .insertMode(PaymentModeTable(0, entry,
                                true, false))
                        selectedPaymentModeId = modeId.toInt()
                        binding.tvPaymentMode.text = entry
                        addNewDialog?.dismiss()
                    }
            }
            else
                bindForAddNewCategoryMode.etCategoryName.error =
                    getString(R.string.error_payment_mode)
        }
    }

    /**
     * Rebuilds the tag list from the database each time, so entries added through the add-new
     * sheet appear. It also records which list is shown, for the later add-new tap.
     */
    private fun populateTags(isCategory: Boolean) {
        hideKeyboard()
        isCategoryForm = isCategory
        val dataGroupTag = bindForViewAll.tagLayout
        // Old tags are removed first; otherwise each opening would append a second copy of the
        // list.
        dataGroupTag.removeAllViews()
        if (isCategory) {
            addCategoryTags(dataGroupTag)
        } else {
            addPaymentTags(dataGroupTag)
        }
    }

    /**
     * Runs when Done is pressed. It turns the id chosen in the sheet back into a label, and for
     * categories also an icon, by reading that row from the database.
     */
    private fun showCurrentSelection() {
        if (isCategoryMode) {
            val categoryItem = dataBase.userTransactionDao()
                .getCategoryItem(selectedCategoryId)
            binding.tvCategory.text = categoryItem.categoryName
            binding.ivCategory.setImageResource(
                CategoryIconList
                    .getCategoryIcons()[categoryItem.categoryIcon]
            )
        } else {
            val paymentModeItem = dataBase.userTransactionDao()
                .getPaymentModeItem(selectedPaymentModeId)
            binding.tvPaymentMode.text = paymentModeItem.paymentModeName
        }
    }

    private fun loadAds() {
        ActivityHelper.loadBannerAd(this,binding.layoutAd.flAdContainer)
        ActivityHelper.loadInterstitialAd(this)
    }

    /**
     * The transaction id comes from the intent extra "SELECTED_TRANSACTION_ID", with 0 when the
     * extra is missing.
     */
    private fun loadTransaction() {
        selectedId = intent.getIntExtra("SELECTED_TRANSACTION_ID",0)
        transaction = dataBase.userTransactionDao().getSelectedIdUserTransaction(selectedId)
    }

    /**
     * Every listener is this activity, and `onClick` tells the views apart by id. The last three
     * views belong to the bottom sheets, so `setupDialogs` must run first.
     */
    private fun setClickListeners() {
        binding.toolbar.ivBack.setOnClickListener(this)
        binding.tvDate.setOnClickListener(this)
        binding.tvCategory.setOnClickListener(this)
        binding.tvPaymentMode.setOnClickListener(this)
        binding.tvSaveChanges.setOnClickListener(this)
        bindForViewAll.tvAddNew.setOnClickListener(this)
        bindForAddNewCategoryMode.tvSave.setOnClickListener(this)
        bindForViewAll.tvDone.setOnClickListener(this)
    }

    override fun getCompleteCallback(): CompletionListener = this

    override fun onEditCancelled() {
    }
    override fun onItemLongClick(position: Int) {
    }
    override fun onItemClick(position: Int) {
    }
    override fun onItemDelete(position: Int) {
    }

    override fun onItemEdit(position: Int) {
    }

    /**
     * The exit animation is applied after the default back handling starts finishing the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        applyExitAnimation(this)
    }
     /**
      * Clears the name and resets the icon choice to index 0 in both the adapter and the preview.
      * For a payment mode, the icon preview and picker are hidden because modes store no icon.
      */
     private fun resetAddForm(isCategory : Boolean) {
        bindForAddNewCategoryMode.etCategoryName.setText("")
        selectedIconIndex = 0
        categoryIconAdapter.setSelectedPosition(0)
        bindForAddNewCategoryMode.ivSelectedIcon
            .setImageResource(CategoryIconList.getCategoryIcons()[0])
        isCategoryForm = isCategory
        if (isCategory){
            bindForAddNewCategoryMode.tvAddTitle.text = getString(R.string.new_category)
            bindForAddNewCategoryMode.ivSelectedIcon.visibility = View.VISIBLE
            bindForAddNewCategoryMode.rvIcons.visibility = View.VISIBLE
        }
        else{
            bindForAddNewCategoryMode.tvAddTitle.text = getString(R.string.new_payment_mode)
            bindForAddNewCategoryMode.ivSelectedIcon.visibility = View.GONE
            bindForAddNewCategoryMode.rvIcons.visibility = View.GONE
        }
    }

     /**
      * Opens a picker at the date currently shown, not at today. The text of `tvDate` is parsed as
      * day/month/year separated by "/", the same order the picker writes back with
      * "%02d/%02d/%04d".
      */
     private fun showDatePicker() {
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        val shownDate = binding.tvDate.text
        val shownDateParts = shownDate.split("/").toTypedArray()
        val shownDay = shownDateParts[0].toInt()
        // Calendar months start at 0, so the shown month is lowered by one here and the picked
        // month is raised by one when written back.
        val shownMonth = shownDateParts[1].toInt() - 1
        val shownYear = shownDateParts[2].toInt()
        val calendar = Calendar.getInstance()
        // Date picker dialog
        val datePickerDialog = DatePickerDialog(this,
            { _, year, month, dayOfMonth ->
                binding.tvDate.setText(
                    String.format("%02d/%02d/%04d", dayOfMonth, month + 1, year)
                )
                // `calendar` was created holding the current time, so only year, month and day
                // change, and the saved value keeps the current time of day.
                calendar[year, month] = dayOfMonth
                selectedDate = calendar.timeInMillis
            }, year, month, day
        )
        // Dates after now cannot be picked.
        datePickerDialog.datePicker.maxDate = Date().time
        // Moves the dialog from today's date, passed to the constructor, to the shown date.
        datePickerDialog.datePicker.init(shownYear, shownMonth, shownDay, null)
        datePickerDialog.show()
    }

    /**
     * Sets the mode flag before rebuilding the tags so that Done and add-new act on the same list
     * the sheet shows.
     */
    private fun setSelectMode(isCategory: Boolean) {
        isCategoryMode = isCategory
        if (isCategory) { // change to category view
            populateTags(true)
            bindForViewAll.tvSelectTitle.text = getString(R.string.select_category)
            bindForViewAll.tvAddNew.text = getString(R.string.addCategoryMode)
        } else { // change to payment mode view
            populateTags(false)
            bindForViewAll.tvSelectTitle.text = getString(R.string.select_payment_mode)
            bindForViewAll.tvAddNew.text = getString(R.string.addPaymentMode)
        }
    }

     /**
      * `updated` refers to the same object as `transaction`, so the fields are changed in place
      * before the update call.
      */
     private  fun saveTransaction() {
        val updated = transaction
        val eNameText = binding.etName.text.toString()
        // A blank name or amount keeps the stored value, as does an amount that is no number.
        updated.name = if (eNameText == "") updated.name else eNameText

        val eAmountText = binding.etAmount.text.toString()
        updated.amount = if (eAmountText == "") updated.amount else
            eAmountText.toDoubleOrNull() ?: updated.amount

        // The category id is looked up from the label text, not from `selectedCategoryId`. A tag
        // tapped in the sheet without pressing Done therefore does not change the saved category.
        updated.category = dataBase.userTransactionDao().getCategoryNameToCategoryId(
            binding.tvCategory.text.toString()
        )

        // The payment mode is resolved the same way, by the name on its label.
        updated.mode = dataBase.userTransactionDao().getModeNameToPaymentId(
            binding.tvPaymentMode.text.toString()
        )


        updated.date = selectedDate
        // True means cash in, false means cash out, mirroring how `populateFields` sets the radio
        // buttons.
        updated.cashInOut = binding.rbCashIn.isChecked

        dataBase.userTransactionDao().updateUserTransactionTable(updated)

        // Just pass result back
        val resultIntent = Intent()
        // The result carries no data; RESULT_OK alone tells the caller that the row changed.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Both sheets are built once and reused. Dragging is turned off, and each is dismissed right
     * away so it stays hidden until a click shows it.
     */
    private fun setupDialogs() {
        viewAllDialog = BottomSheetDialog(this@TransactionDetailEditActivity,
            R.style.BottomSheetDialogTheme)
        bindForViewAll = BottomSheetViewAllBinding.inflate(
            layoutInflater
        )
        viewAllDialog?.behavior?.isDraggable = false
        viewAllDialog?.setContentView(bindForViewAll.root)
        viewAllDialog?.dismiss()

        addNewDialog =
            BottomSheetDialog(this@TransactionDetailEditActivity,
                R.style.BottomSheetDialogTheme)
        bindForAddNewCategoryMode = BottomSheetCategoryBinding.inflate(
            layoutInflater
        )
        addNewDialog?.behavior?.isDraggable = false
        addNewDialog?.setContentView(bindForAddNewCategoryMode.root)
        addNewDialog?.dismiss()

    }

    /**
     * The adapter receives this activity; `onIconSelected` updates the chosen index and the
     * preview.
     */
    private fun setupIconList() {
        categoryIconAdapter = IconAdapter(this)
        bindForAddNewCategoryMode.rvIcons.setAdapter(
            categoryIconAdapter
        )

    }

    /**
     * Copies the stored transaction into the form and seeds the selected ids, so the tag sheets
     * highlight the current category and mode.
     */
    private fun populateFields() {
        binding.etName.setText(transaction.name)
        selectedDate = transaction.date
        if(transaction.cashInOut)
            binding.rbCashIn.isChecked = true
        else
            binding.rbCashOut.isChecked = true
        val s = transaction.amount.toString()
        // Double.toString switches to exponent form at 1e7 and above, so 12345678.5 becomes
        // "1.23456785E7". toPlainString prints "12345678.5" instead, fraction kept.
        val value = if (s.contains("E")) {
            transaction.amount.toBigDecimal().toPlainString() // Plain full digits, no exponent
        } else {
            transaction.amount.toString()
        }
        binding.etAmount.setText(value)

        // The stored ids are turned into rows to get the displayed name and the icon index.
        val categoryItem = dataBase.userTransactionDao().getCategoryItem(transaction.category)
        val modeItem = dataBase.userTransactionDao().getPaymentModeItem(transaction.mode)
        binding.ivCategory.setImageResource(CategoryIconList.getCategoryIcons()[categoryItem.categoryIcon])
        binding.tvCategory.text = categoryItem.categoryName
        binding.tvPaymentMode.text = modeItem.paymentModeName
        // The date label is filled here, before `showDatePicker` parses it back into day, month
        // and year.
        binding.tvDate.setText(DateUtils.formatDate(selectedDate))
        selectedCategoryId = transaction.category
        selectedPaymentModeId = transaction.mode
    }

    /**
     * Order matters: the database must be open before the transaction loads, and the dialogs must
     * exist before listeners, gradient text and the icon list. `populateFields` runs last because
     * it needs both the transaction and the database.
     */
    private fun init() {
        loadAds()
        dataBase = UserTransactionDatabase.getDataBase(this)
        loadTransaction()
        setUpToolbar()
        setupDialogs()
        setClickListeners()
        applyGradientText(binding.tvSaveChanges, getString(R.string.update_transaction))
        applyGradientText(bindForViewAll.tvDone, getString(R.string.add_new_payment_mode))
        applyGradientText(bindForAddNewCategoryMode.tvSave, getString(R.string.confirm))
        setupIconList()
        populateFields()
    }

    /**
     * Sets the toolbar title, back icon and white background for this screen.
     */
    private fun setUpToolbar() {
        binding.toolbar.tvToolbarTitle.text = getString(R.string.edit)
        binding.toolbar.ivBack.setImageResource(R.drawable.edit_icon)
        binding.toolbar.clToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * Keeps three things in step: the index stored on save, the adapter's highlight, and the
     * preview image.
     */
    override fun onIconSelected(position: Int) {
        selectedIconIndex = position
        categoryIconAdapter.setSelectedPosition(position)
        bindForAddNewCategoryMode.ivSelectedIcon
            .setImageResource(CategoryIconList.getCategoryIcons()[position])
    }

    override fun onDismiss() {
    }

    /**
     * Category and payment mode taps open the same sheet and only switch its contents. Done closes
     * it and refreshes the label, and add-new swaps it for the entry form.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                onBackPressed()

            }
            R.id.tvDate -> {
                showDatePicker()

            }
            R.id.tvCategory -> {
                viewAllDialog?.show()
                setSelectMode(true)
            }
            R.id.tvPaymentMode -> {
                viewAllDialog?.show()
                setSelectMode(false)
            }
            R.id.tvSaveChanges -> {
                saveTransaction()
            }
            // Labels change only here; tapping tags only changes the selected ids.
            R.id.tvDone -> {
                viewAllDialog?.dismiss()
                showCurrentSelection()
            }
            R.id.tvAddNew -> {
                viewAllDialog?.dismiss()
                addNewDialog?.show()
                // isCategoryForm was set by the last populateTags call, which chooses between the
                // category form and the payment mode form.
                resetAddForm(isCategoryForm)
            }
            R.id.tvSave -> {
                // The sheet closes once the entry is saved; a rejected name stays with its error.
                saveNewEntry()
            }
        }
    }

    /**
     * Builds one tag per category, highlighting the tag whose id matches `selectedCategoryId`. The
     * running index equals the child position. For example, with three categories where the second
     * matches, index 1 is highlighted; tapping the third resets child 1 and stores index 2.
     */
    private fun addCategoryTags(dataGroupTag: TagLayout) {
        val categoryList = dataBase.userTransactionDao().getCategories()
        var index = 0
        for (item in categoryList) {
            val tagView =
                layoutInflater.inflate(R.layout.adapter_category_through_bottomsheet,
                    null, false)
            val tagName = tagView.findViewById<AppCompatTextView>(R.id.tvTagName)
            val tagImage = tagView.findViewById<AppCompatImageView>(R.id.ivTagIcon)
            val layout =
                tagView.findViewById<ConstraintLayout>(R.id.clTag)

            tagImage.setBackgroundResource(CategoryIconList.getCategoryIcons()[item.categoryIcon])
            tagName.text = item.categoryName
            if (selectedCategoryId == item.categoryId) {
                layout.setBackgroundResource(R.drawable.category_selected_bg)
                selectedCategoryIndex = index
            } else {
                layout.setBackgroundResource(R.drawable.category_default_bg)
            }
            dataGroupTag.addView(tagView)

            // The handler reads `selectedCategoryIndex` when the tag is tapped, not when it is
            // built, so it always clears whichever tag was highlighted last.
            tagView.setOnClickListener {
                val oldLayout = (dataGroupTag.getChildAt(selectedCategoryIndex).findViewById<ConstraintLayout>(
                        R.id.clTag
                    ))
                oldLayout.setBackgroundResource(R.drawable.category_default_bg)

                layout.setBackgroundResource(R.drawable.category_selected_bg)
                selectedCategoryIndex = dataGroupTag.indexOfChild(tagView)
                selectedCategoryId = item.categoryId
            }
            index++
        }
    }

    /**
     * Works like the category tags, using the same tag layout with its icon hidden, since payment
     * modes have no icon.
     */
    private fun addPaymentTags(dataGroupTag: TagLayout) {
        val paymentModes = dataBase.userTransactionDao().getPaymentMode()
        var index = 0
        for (item in paymentModes) {
            val tagView = layoutInflater.inflate(R.layout.adapter_category_through_bottomsheet, null, false)
            val tagName: TextView = tagView.findViewById(R.id.tvTagName)
            val tagImage = tagView.findViewById<AppCompatImageView>(R.id.ivTagIcon)
            val layout = tagView.findViewById<ConstraintLayout>(R.id.clTag)

            if (selectedPaymentModeId == item.paymentModeId) {
                layout.setBackgroundResource(R.drawable.category_selected_bg)
                selectedPaymentModeIndex = index
            } else {
                layout.setBackgroundResource(R.drawable.category_default_bg)
            }
            tagImage.visibility = View.GONE
            tagName.text = item.paymentModeName
            dataGroupTag.addView(tagView)

            // The old highlight is cleared through the stored index, and then this tag's position
            // and id become the selection.
            tagView.setOnClickListener {
                val oldLayout = dataGroupTag.getChildAt(selectedPaymentModeIndex)
                    .findViewById<ConstraintLayout>(R.id.clTag)
                oldLayout.setBackgroundResource(R.drawable.category_default_bg)

                layout.setBackgroundResource(R.drawable.category_selected_bg)
                selectedPaymentModeIndex = dataGroupTag.indexOfChild(tagView)
                selectedPaymentModeId = item.paymentModeId
            }
            index++
        }
    }

    /**
     * Loads the banner and interstitial ads again when the completion callback fires.
     */
    override fun onComplete() {
        loadAds()
    }

    /**
     * All setup is delegated to `init` once the base class has created the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
