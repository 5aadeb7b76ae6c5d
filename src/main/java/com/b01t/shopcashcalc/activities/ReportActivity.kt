/*
 * Shows every stored transaction with cash-in and cash-out totals, lets the user narrow the list
 * through FilterActivity or add entries through CalculatorActivity, and turns the listed
 * transactions into an A4 PDF report. Loading runs the DAO query on an IO coroutine and rebuilds
 * the shared transactions list on the main thread, while updateTotals reads grouped sums straight
 * from the DAO. A report run fills pdfFile through createPdfFile, generatePdf and buildTable on
 * pdfScope. It then opens a bottom sheet whose share and save buttons hand that file to a chooser
 * or to a system create-document picker. The adapter, which loadCurrency creates, must exist
 * before any list load or filter result arrives.
 */
package com.b01t.shopcashcalc.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.b01t.shopcashcalc.R.color as ColorRes
import com.b01t.shopcashcalc.R.drawable as DrawableRes
import com.b01t.shopcashcalc.R.string as StringIds
import com.b01t.shopcashcalc.R.style as StyleRes
import com.b01t.shopcashcalc.R.id as ViewIds
import com.b01t.shopcashcalc.databinding.ActivityTransactionBinding
import com.b01t.shopcashcalc.databinding.BottomSheetBinding
import com.b01t.shopcashcalc.datalayers.database.UserTransactionDatabase
import com.b01t.shopcashcalc.datalayers.database.UserTransactionTable
import com.b01t.shopcashcalc.datalayers.model.CurrencyModel
import com.b01t.shopcashcalc.datalayers.model.TransactionWithCategoryAndPaymentModeModel
import com.b01t.shopcashcalc.easytable.TableDrawer
import com.b01t.shopcashcalc.easytable.settings.HorizontalAlignment
import com.b01t.shopcashcalc.easytable.settings.Settings
import com.b01t.shopcashcalc.easytable.settings.VerticalAlignment
import com.b01t.shopcashcalc.easytable.structure.Row
import com.b01t.shopcashcalc.easytable.structure.Table
import com.b01t.shopcashcalc.easytable.structure.cell.CellBaseData
import com.b01t.shopcashcalc.easytable.structure.cell.CellText
import com.common.module.storage.AppPref
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import app.adapter.TransactionAdapter
import app.listener.TransactionItemListener
import app.listener.CompletionListener
import app.util.DateUtils
import app.util.showDeleteDialog
import app.util.applyExitAnimation
import app.util.applyGradientText
import app.util.getPdfDirectory
import app.util.getPdfFile
import app.util.setStatusBarColor
import app.util.setupStatusBarIcons
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own click listener for the toolbar, list and bottom-sheet buttons, and as the
 * CompletionListener that getCompleteCallback returns; the TransactionItemListener item callbacks
 * do nothing here.
 */
class ReportActivity : BaseActivity<ActivityTransactionBinding>(ActivityTransactionBinding::inflate),
    View.OnClickListener, CompletionListener,
    TransactionItemListener {



    /**
     * Built once in setupBottomSheet, shown only after a report file exists, and dismissed again
     * when the share or save launcher returns.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * True while the list shows a filter result; the first back press then restores the full list
     * instead of leaving the screen.
     */
    private var filterApplied = false
    /**
     * Handle of the running report coroutine, kept so the exit dialog can cancel it.
     */
    private var pdfJob: Job? = null
    /**
     * Dismissed when generation finishes, so a confirm dialog opened during a run does not stay up
     * after it.
     */
    private var exitDialog: Dialog? = null


    private lateinit var transactionAdapter: TransactionAdapter
    private var tableDrawer: TableDrawer? = null
    /**
     * The same list instance is given to the adapter in loadCurrency and is rebuilt in place by
     * the filter result and by rebuildTransactionList; buildTable and generatePdf read it for the
     * report.
     */
    private var transactions = ArrayList<TransactionWithCategoryAndPaymentModeModel>()
    /**
     * Raw rows from the last full query, sorted by the element type's natural order before they
     * are mapped for display.
     */
    private var allTransactions = ArrayList<UserTransactionTable>()
    private lateinit var database: UserTransactionDatabase
    private var currency: CurrencyModel? = null
    /**
     * IO scope for the full-list query; it is not bound to the activity lifecycle.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private var currencySymbol = ""
    /**
     * Plain number strings for the report header, written by updateTotals or by a filter result,
     * for example 10000000 rather than 1.0E7.
     */
    private var totalCashInText = ""
    private var totalCashOutText = ""


    /**
     * Report written by the last run; null when createPdfFile found a name clash, and a path to a
     * missing file when generation failed.
     */
    var pdfFile: File? = null
    /**
     * Filter criteria from the last FilterActivity result, sent back as extras so the filter
     * screen reopens with them; clearing the filter with back leaves them set.
     */
    private var transactionType = 1
    private var modeIds = arrayListOf<Int>()
    private var categoryIds = arrayListOf<Int>()
    private var startTimePeriod = -1L
    private var endTimePeriod = -1L
    private var fromAmount = 0.0
    private var toAmount = 0.0
    private var selectedTimePeriod = ""

    /**
     * Set when a report run starts and cleared when it ends; while true, back asks for
     * confirmation before leaving and the filter button is ignored.
     */
    private var isGenerating = false
    /**
     * Cleared once Add transaction is tapped, after which leaving the screen no longer applies the
     * exit animation.
     */
    private var showInterstitial = true
    /**
     * Separate IO scope for report generation and for copying the finished file to a chosen
     * document.
     */
    private val pdfScope: CoroutineScope = CoroutineScope(Dispatchers.IO)


    /**
     * Binding for the bottom sheet's share and save buttons, separate from the activity's
     * binding.
     */
    private lateinit var sheetBinding: BottomSheetBinding

    /**
     * Applies a FilterActivity result: stores its criteria, switches the toolbar to the filtered
     * state and rebuilds the list and totals from the returned rows. Any other result code leaves
     * the screen unchanged.
     */
    private val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {

                    val intent = result.data
                    // Extras are read with casts and non-null assertions, so a result without them
                    // throws instead of being skipped.
                    @Suppress("UNCHECKED_CAST")
                    val filterList =
                        intent?.extras?.get("FILTER_LIST") as ArrayList<UserTransactionTable>

                    transactionType =
                        intent?.extras?.getInt("TRANSACTION_TYPE")!!
                    modeIds = intent?.extras?.get("MODE") as ArrayList<Int>
                    categoryIds = intent?.extras?.get("CATEGORY") as ArrayList<Int>
                    startTimePeriod =
                        intent?.extras?.getLong("START_TIME_PERIOD")!!
                    endTimePeriod =
                        intent?.extras?.getLong("END_TIME_PERIOD")!!
                    fromAmount = intent?.extras?.getDouble("FROM_AMOUNT")!!
                    toAmount =
                        intent?.extras?.getDouble("TO_AMOUNT")!!
                    selectedTimePeriod =
                        intent?.extras?.getString("SELECTED_TIME_PERIOD", "")!!

                    // Set before the list is rebuilt, so a later back press restores the
                    // unfiltered list.
                    filterApplied = true
                    binding.layoutToolbar.ivBack.setImageResource(DrawableRes.icFilterApplied)
                    binding.layoutToolbar.tvToolbarTitle.text = getString(StringIds.filterTitle)


                    // Sorted by the element type's natural order, the same ordering
                    // loadTransactions applies to the full list.
                    filterList.sort()
                    transactions.clear()
                    // An empty result keeps the filtered toolbar but shows the empty view, hides
                    // report generation and writes zero totals.
                    if (filterList.isEmpty()) {
                        transactionAdapter.replaceItems(transactions)
                        binding.llSelectedFilter.visibility = View.GONE
                        binding.rvTransactions.setEmptyView(binding.layoutEmptyView.llEmptyViewMain)
                        binding.rvTransactions.setEmptyData(getString(StringIds.noTransactionFound), false)
                        binding.tvReportGenerate.visibility = View.GONE
                        binding.tvCashInAmount.text = currency?.currencySymbol + " 0 "
                        binding.tvCashInCount.text = "0 " + getString(StringIds.transactionsLabel)
                        binding.tvCashOutAmount.text = currency?.currencySymbol + " 0 "
                        binding.tvCashOutCount.text = "0 " + getString(StringIds.transactionsLabel)
                    } else {
                        for (transaction in filterList) {
                            // Each row's category and payment mode are looked up one at a time
                            // through the DAO on the main thread, where the result is delivered.
                            val category =
                                database.userTransactionDao().getCategoryItem(transaction.category)
                            val payment =
                                database.userTransactionDao().getPaymentModeItem(transaction.mode)

                            val transactionWithCategoryAndPaymentModeModel =
                                TransactionWithCategoryAndPaymentModeModel(
                                    transaction.id, transaction.name, transaction.amount,
                                    category.categoryName, category.categoryIcon,
                                    payment.paymentModeName, transaction.date,
                                    transaction.cashInOut,
                                    0f,
                                    false,
                                    currency?.currencySymbol.toString()
                                )

                            transactions.add(transactionWithCategoryAndPaymentModeModel)
                            // The adapter is handed the growing list after every row, so it ends
                            // up holding all mapped rows.
                            transactionAdapter.replaceItems(transactions)

                            var amountCashIn = 0.0
                            var amountCashOut = 0.0
                            var totalTransactionCashIn = 0
                            var totalTransactionCashOut = 0

                            // Totals are summed over the whole filterList on every outer pass, so
                            // the labels end with the values a single pass would give. For cash-in
                            // amounts 100 and 50 and one cash-out of 30, cash in reads 150.0 over
                            // 2 transactions and cash out 30.0 over 1.
                            for (model in filterList) {
                                if (model.cashInOut) {
                                    amountCashIn += model.amount
                                    totalTransactionCashIn += 1
                                } else {
                                    amountCashOut += model.amount
                                    totalTransactionCashOut += 1
                                }
                            }
                            // toBigDecimal builds from the double's string form and toPlainString
                            // drops exponent notation, so 1.0E7 is shown as 10000000.
                            binding.tvCashInAmount.text = currency?.currencySymbol + " " + amountCashIn.toBigDecimal().toPlainString()
                            totalCashInText = amountCashIn.toBigDecimal().toPlainString()
                            binding.tvCashInCount.text =
                                totalTransactionCashIn.toString() + " " + getString(StringIds.transactionsLabel)
                            binding.tvCashOutAmount.text = currency?.currencySymbol + " " + amountCashOut.toBigDecimal().toPlainString()
                            totalCashOutText = amountCashOut.toBigDecimal().toPlainString()
                            binding.tvCashOutCount.text =
                                totalTransactionCashOut.toString() + " " + getString(StringIds.transactionsLabel)
                        }
                    }

            }
        }

    /**
     * After CalculatorActivity reports success, reloads the list and recomputes visibility and
     * totals from the database.
     */
    private val calculatorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                loadTransactions()
                updateVisibility()
                updateTotals()
            }
        }

    /**
     * Whatever the chooser returns, clears loading, closes the sheet and brings back the generate
     * button.
     */
    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            progress.setLoading(false)
            bottomSheetDialog?.dismiss()
            binding.tvReportGenerate.visibility = View.VISIBLE
        }

    /**
     * Handles the create-document picker. Loading state and sheet are cleared at once, and only on
     * RESULT_OK is the generated file copied into the chosen Uri on pdfScope, after which the
     * generate button returns on the main thread.
     */
    private val createDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            progress.setLoading(false)
            bottomSheetDialog?.dismiss()
            binding.pbLoading.visibility = View.GONE

            if (result.resultCode == RESULT_OK) {
                    val uri = result.data?.data
                    pdfScope.launch {

                        // A missing Uri skips the copy but still restores the generate button.
                        if (uri != null) {
                            writeFileToUri(pdfFile!!, uri)
                        }
                        withContext(Dispatchers.Main) {
                            binding.tvReportGenerate.visibility = View.VISIBLE
                        }
                    }
            }

        }

    /**
     * Copies the file into the Uri's output stream in 1024-byte chunks until read returns no more
     * bytes; use closes both streams even if a write throws. A null output stream from the
     * resolver means nothing is written.
     */
    private fun writeFileToUri(file: File, uri: Uri) {
        FileInputStream(file).use { inputStream ->
            contentResolver.openOutputStream(uri).use { outputStream ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream?.write(buffer, 0, bytesRead)
                }
            }
        }
    }

    /**
     * Writes a one-page header and the transaction table into the given file and returns that same
     * File whether or not it was saved, so callers check exists to learn whether a report was
     * made.
     */
    private suspend fun generatePdf(file: File): File {
        val document = PDDocument()
        val page = PDPage(PDRectangle.A4)
        document.addPage(page)
        val transactionSize = transactions.size


        // PDF y coordinates grow upward from the bottom edge. On an A4 media box about 842 points
        // tall, the four header lines sit near y 792, 762, 732 and 702, and yStart becomes about
        // 682.
        val fontBold = PDType1Font.HELVETICA_BOLD
        val fontSize = 16f
        var contentStream: PDPageContentStream? = null
        var yStart = 0f
        try {
            // The content stream stays open after the header and is handed to TableDrawer, which
            // goes on drawing with it.
            contentStream = PDPageContentStream(document, page)
            contentStream.beginText()
            contentStream.setFont(fontBold, fontSize)
            contentStream.newLineAtOffset(25f, page.mediaBox.height - 50)
            contentStream.showText("Total Entry : $transactionSize")
            contentStream.endText()

            contentStream.beginText()
            contentStream.setFont(fontBold, fontSize)
            contentStream.newLineAtOffset(25f, page.mediaBox.height - 80)
            contentStream.showText("Date : ${DateUtils.formatDate(System.currentTimeMillis())}")
            contentStream.endText()

            contentStream.beginText()
            contentStream.setFont(fontBold, fontSize)
            contentStream.newLineAtOffset(25f, page.mediaBox.height - 110)
            contentStream.showText("Total cash in Amount : " + currency?.currencyCode + " " + totalCashInText)
            contentStream.endText()

            contentStream.beginText()
            contentStream.setFont(fontBold, fontSize)
            contentStream.newLineAtOffset(25f, page.mediaBox.height - 140)
            contentStream.showText("Total cash out Amount : " + currency?.currencyCode + " " + totalCashOutText)
            contentStream.endText()

            yStart = page.mediaBox.height - 160
        } catch (e: Exception) {
            // If the header cannot be written, the document is never saved, so the returned file
            // does not exist on disk.
            document.close()
            return file
        }

        try {
            // buildTable suspends after each row to post progress, so a cancelled run can stop
            // between rows.
            val table = buildTable()

            // The table starts at yStart, just below the last header line, and the drawer gets the
            // same document, page and content stream used for the header.
            tableDrawer = TableDrawer(
                document, page, 10f, yStart, contentStream, table,
                page.mediaBox.height - 50
            )

            tableDrawer?.draw()
            document.save(file)
            document.close()
        } catch (e: Exception) {
            // Nothing half-written is left to share or save.
            document.close()
            file.delete()
        }

        return file
    }

    /**
     * Builds the report table: one header row, then one row per entry of transactions in list
     * order, numbered from 1. After each row it posts the percent done to the main thread, which
     * is also where a cancelled pdfJob stops.
     */
    private suspend fun buildTable(): Table {
        val table = Table.TableBuilder()
        // Six columns for number, name, cash in, cash out, category and date; their widths total
        // 570 points, below the roughly 595-point width of A4.
        table.addColumnsOfWidth(50f, 145f, 70f, 75f, 110f, 120f)

        table.fontSize(20)
        val fontBold = PDType1Font.HELVETICA_BOLD
        table.font(fontBold)

        val headerSettings = Settings()

        headerSettings.setFont(fontBold)
        headerSettings.verticalAlignment = VerticalAlignment.MIDDLE
        headerSettings.horizontalAlignment = HorizontalAlignment.JUSTIFY
        headerSettings.fontSize = 16

        val headerRow = ArrayList<CellBaseData>()
        val header1 = CellText()
        header1.settings = headerSettings
        header1.lineSpacing = 10f
        header1.text = getString(StringIds.columnNumber)
        headerRow.add(header1)

        val header2 = CellText()
        header2.settings = headerSettings
        header2.lineSpacing = 10f
        header2.text = getString(StringIds.columnName)
        headerRow.add(header2)

        val header3 = CellText()
        header3.settings = headerSettings
        header3.lineSpacing = 10f
        header3.text = getString(StringIds.columnCashIn)
        headerRow.add(header3)

        val header4 = CellText()
        header4.settings = headerSettings
        header4.lineSpacing = 10f
        header4.text = getString(StringIds.columnCashOut)
        headerRow.add(header4)

        val header5 = CellText()
        header5.settings = headerSettings
        header5.lineSpacing = 10f
        header5.text = getString(StringIds.columnCategory)
        headerRow.add(header5)

        val header6 = CellText()
        header6.settings = headerSettings
        header6.lineSpacing = 10f
        header6.text = getString(StringIds.columnDate)
        headerRow.add(header6)

        val header = Row(headerRow)
        header.setSettings(headerSettings)
        header.setHeight(30f)
        table.addRow(header)

        val dataSettings = Settings()

        dataSettings.setFont(fontBold)
        dataSettings.verticalAlignment = VerticalAlignment.MIDDLE
        dataSettings.horizontalAlignment = HorizontalAlignment.JUSTIFY
        dataSettings.fontSize = 12

        var id = 1
        var processed = 0

        for (item in transactions) {

            val dataRow = ArrayList<CellBaseData>()
            val data1 = CellText()
            data1.settings = dataSettings
            data1.lineSpacing = 10f
            data1.text = id.toString()
            dataRow.add(data1)

            val data2 = CellText()
            data2.settings = dataSettings
            data2.lineSpacing = 10f
            data2.text = item.name
            dataRow.add(data2)

            val data3 = CellText()
            data3.settings = dataSettings
            data3.lineSpacing = 10f
            // Only one of the two amount cells gets text: cash-in rows fill the cash-in column and
            // all others fill the cash-out column.
            if (item.cashInOut) {
                data3.text = item.amount.toBigDecimal().toPlainString()
            }
            dataRow.add(data3)

            val data4 = CellText()
            data4.settings = dataSettings
            data4.lineSpacing = 10f
            if (!item.cashInOut) {
                data4.text = item.amount.toBigDecimal().toPlainString()
            }
            dataRow.add(data4)

            val data5 = CellText()
            data5.settings = dataSettings
            data5.lineSpacing = 10f
            data5.text = item.categoryName
            dataRow.add(data5)

            val data6 = CellText()
            data6.settings = dataSettings
            data6.lineSpacing = 10f
            data6.text = DateUtils.formatDate(item.date)
            dataRow.add(data6)

            val data = Row(dataRow)
            data.setSettings(dataSettings)
            data.setHeight(25f)
            table.addRow(data)
            // The same color is applied again on every row; with no transactions it is never
            // applied.
            table.backgroundColor(ContextCompat.getColor(this, ColorRes.tableBackground))


            id += 1
            processed += 1

            // Integer division: after 3 of 8 rows, 300 / 8 gives 37 percent. The loop runs only
            // when the list has items, so the divisor is never zero.
            withContext(Dispatchers.Main) {
                binding.pbReport.setProgress(processed * 100 / transactions.size)
                binding.tvProgress.text =
                    ((processed * 100 / transactions.size).toString() + getString(StringIds.percentSuffix))
            }
        }
        return table.build()
    }

    /**
     * Returns the activity itself, so whoever calls getCompleteCallback ends up running onComplete
     * here.
     */
    override fun getCompleteCallback(): CompletionListener {
        return this
    }

    override fun onEditItem(position: Int) {

    }

    override fun onDeleteItem(position: Int) {

    }

    override fun onItemClick(position: Int) {

    }

    override fun onItemLongClick(position: Int) {

    }

    /**
     * Three cases: during generation a confirm dialog cancels pdfJob and then leaves; with a
     * filter applied, back restores the full list and title; otherwise the activity closes.
     */
    override fun onBackPressed() {
        if (isGenerating) {
            exitDialog =
                showDeleteDialog(
                    this,
                    getString(StringIds.exitDialogTitle),
                    getString(StringIds.exitDialogMessage),
                    getString(StringIds.exitDialogButton),
                    DrawableRes.icExitDialog,
                    { v: View? ->
                        pdfJob?.cancel()
                        super.onBackPressed()
                        // The exit animation runs only if Add transaction was not used on this
                        // screen.
                        if (showInterstitial)
                        applyExitAnimation(this)
                    }
                )

        } else {
            if (filterApplied) {
                binding.layoutToolbar.ivBack.setImageResource(DrawableRes.icBack)
                binding.layoutToolbar.tvToolbarTitle.text = getString(StringIds.reportTitle)
                // Restores the unfiltered list but keeps the stored filter criteria for the next
                // filter screen.
                loadTransactions()
                updateTotals()
                filterApplied = false
            } else {
                super.onBackPressed()
                if (showInterstitial)
                applyExitAnimation(this)

            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.ivBack -> {
                onBackPressed()
            }

            ViewIds.ivFilter -> {
                // Ignored while a report is being generated.
                if (!isGenerating) {
                    val intent =
                        Intent(this, FilterActivity::class.java)
                    intent.putExtra("TRANSACTION_TYPE", transactionType)
                    intent.putExtra("MODE", modeIds)
                    intent.putExtra("CATEGORY", categoryIds)
                    intent.putExtra("START_TIME_PERIOD", startTimePeriod)
                    intent.putExtra("END_TIME_PERIOD", endTimePeriod)
                    intent.putExtra("FROM_AMOUNT", fromAmount)
                    intent.putExtra("TO_AMOUNT", toAmount)
                    intent.putExtra("SELECTED_TIME_PERIOD", selectedTimePeriod)
                    filterLauncher.launch(intent)
                }
            }

            ViewIds.tvAddTransaction -> {
                // From here on, leaving the screen skips the exit animation.
                showInterstitial = false
                calculatorLauncher.launch(
                    Intent(this, CalculatorActivity::class.java)
                        .putExtra(
                            "COME_FROM_ANOTHER_ACTIVITY_TO_CALCULATOR_ACTIVITY",
                            true
                        )
                )

            }

            ViewIds.tvReportGenerate -> {
                generateReport()
            }

            ViewIds.llShare -> {


                // Does nothing until a report run has set pdfFile.
                if (pdfFile != null) {
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    if (pdfFile!!.path.endsWith(".pdf")) {
                        shareIntent.type = "application/pdf"
                    }
                    // FileProvider turns the private file into a content Uri; the authority must
                    // match the provider declared for this package, or getUriForFile throws.
                    val uri = FileProvider.getUriForFile(
                        this,
                        packageName + ".provider",
                        pdfFile!!
                    )
                    // Lets the receiving app read the content Uri.
                    shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    binding.pbLoading.visibility = View.GONE
                    shareLauncher.launch(Intent.createChooser(shareIntent, "Share"))
                }
            }

            ViewIds.llSave -> {
                launchCreateDocument()
            }

        }
    }

    /**
     * Cuts at the first dot, so "12345.pdf" gives "12345" and "a.b.pdf" gives "a".
     */
    private fun stripExtension(name: String): String {
        val index = name.indexOf('.')
        return if (index == -1) name else name.substring(0, index)
    }

    private fun setupStatusBar() {
        setStatusBarColor(this, binding.layoutStatusBar.viewStatusBar)
        setupStatusBarIcons(this)
    }

    /**
     * Shows totals from grouped DAO sums. An empty result only refreshes visibility; a single
     * group fills its own side and writes the zero string to the other; two or more groups are
     * read with index 1 as cash in and index 0 as cash out.
     */
    @SuppressLint("SetTextI18n")
    private fun updateTotals() {

        val totalAmountCountOfInOutRecord =
            database.userTransactionDao().getTotalAmountOfCashInOut()

        if (totalAmountCountOfInOutRecord.isEmpty()) {
            updateVisibility()
        } else if (totalAmountCountOfInOutRecord.size == 1) {
            // With one group, its cashInOut flag picks the side; the other side gets the zero
            // string without the currency symbol.
            if (totalAmountCountOfInOutRecord[0].cashInOut) {
                binding.tvCashInAmount.text =
                    currency?.currencySymbol + " " + totalAmountCountOfInOutRecord[0].totalAmount.toBigDecimal().toPlainString()
                totalCashInText = totalAmountCountOfInOutRecord[0].totalAmount.toBigDecimal().toPlainString()
                binding.tvCashInCount.text =
                    totalAmountCountOfInOutRecord[0].totalCountOfTransaction.toString() + " " + getString(
                        StringIds.transactionsLabel
                    )
                binding.tvCashOutAmount.text = getString(StringIds.zeroValue)
                totalCashOutText = getString(StringIds.zeroValue)
                binding.tvCashOutCount.text =
                    getString(StringIds.zeroValue) + " " + getString(StringIds.transactionsLabel)
            } else {
                binding.tvCashInAmount.text =
                    getString(StringIds.zeroValue)
                totalCashInText = getString(StringIds.zeroValue)
                binding.tvCashInCount.text =
                    getString(StringIds.zeroValue) + " " + getString(StringIds.transactionsLabel)
                binding.tvCashOutAmount.text =
                    currency?.currencySymbol + " " + totalAmountCountOfInOutRecord[0].totalAmount.toBigDecimal().toPlainString()
                totalCashOutText = totalAmountCountOfInOutRecord[0].totalAmount.toBigDecimal().toPlainString()
                binding.tvCashOutCount.text =
                    totalAmountCountOfInOutRecord[0].totalCountOfTransaction.toString() + " " + getString(
                        StringIds.transactionsLabel
                    )
            }
        } else {
            // Relies on the query returning the cash-out group first; any groups after index 1 are
            // ignored.
            binding.tvCashInAmount.text =
                currency?.currencySymbol + " " + totalAmountCountOfInOutRecord[1].totalAmount.toBigDecimal().toPlainString()
            totalCashInText = totalAmountCountOfInOutRecord[1].totalAmount.toBigDecimal().toPlainString()
            binding.tvCashInCount.text =
                totalAmountCountOfInOutRecord[1].totalCountOfTransaction.toString() + " " + getString(
                    StringIds.transactionsLabel
                )

            binding.tvCashOutAmount.text =
                currency?.currencySymbol + " " + totalAmountCountOfInOutRecord[0].totalAmount.toBigDecimal().toPlainString()
            totalCashOutText = totalAmountCountOfInOutRecord[0].totalAmount.toBigDecimal().toPlainString()
            binding.tvCashOutCount.text =
                totalAmountCountOfInOutRecord[0].totalCountOfTransaction.toString() + " " + getString(
                    StringIds.transactionsLabel
                )
        }
    }

    /**
     * Hides the filter bar and report button and shows loading, then queries all rows on scope and
     * hands them to rebuildTransactionList on the main thread.
     */
    private fun loadTransactions() {
        binding.llSelectedFilter.visibility = View.GONE
        allTransactions.clear()
        binding.pbLoading.visibility = View.VISIBLE
        binding.tvReportGenerate.visibility = View.GONE
        scope.launch {
            // The DAO result is cast to ArrayList so it can be sorted in place.
            allTransactions = database.userTransactionDao().getAllUserTransaction() as ArrayList<UserTransactionTable>
            allTransactions.sort()
            withContext(Dispatchers.Main) {
                // The report button comes back only when the database has rows.
                if (allTransactions.isNotEmpty())
                    binding.tvReportGenerate.visibility = View.VISIBLE
                binding.pbLoading.visibility = View.GONE
                rebuildTransactionList()

            }

        }
    }

    /**
     * Maps allTransactions into display models with category and payment names looked up per row,
     * refreshing adapter, visibility and totals after each one. With no rows the loop body never
     * runs, so those stay as set elsewhere.
     */
    private fun rebuildTransactionList() {
        transactions.clear()
        for (tx in allTransactions) {
            val category =
                database.userTransactionDao().getCategoryItem(tx.category)
            val payment =
                database.userTransactionDao().getPaymentModeItem(tx.mode)
            val model = TransactionWithCategoryAndPaymentModeModel(
                tx.id,
                tx.name,
                tx.amount,
                category.categoryName,
                category.categoryIcon,
                payment.paymentModeName,
                tx.date,
                tx.cashInOut,
                0f, false,
                currency?.currencySymbol.toString()
            )
            transactions.add(model)
            transactionAdapter.replaceItems(transactions)
            updateVisibility()
            updateTotals()
        }
    }

    /**
     * Sets the report title and hides controls this screen does not use; updateVisibility later
     * decides on the report and filter buttons.
     */
    private fun setUpToolbar() {
        binding.layoutToolbar.tvToolbarTitle.text = getString(StringIds.reportTitle)
        binding.layoutToolbar.rlToolbar.setBackgroundResource(DrawableRes.toolbarBackground)
        binding.llSelectedFilter.visibility = View.GONE
        binding.layoutToolbar.ivMore.visibility = View.GONE
        binding.llSearch.visibility = View.GONE
        binding.llSort.visibility = View.GONE
        binding.tvReportGenerate.visibility = View.GONE
    }

    /**
     * Switches between the list with totals and the empty state with Add transaction, based only
     * on whether transactions is empty.
     */
    @SuppressLint("SetTextI18n")
    private fun updateVisibility() {
        if (transactions.isEmpty()) {

            binding.rvTransactions.visibility = View.GONE

            binding.llCashIn.visibility = View.GONE
            binding.llCashOut.visibility = View.GONE

            binding.layoutToolbar.ivFilter.visibility = View.GONE
            binding.tvReportGenerate.visibility = View.GONE

            binding.tvAddTransaction.visibility = View.VISIBLE
            binding.llNoTransaction.visibility = View.VISIBLE

        } else {
            binding.rvTransactions.visibility = View.VISIBLE

            binding.llCashIn.visibility = View.VISIBLE
            binding.llCashOut.visibility = View.VISIBLE

            binding.layoutToolbar.ivFilter.visibility = View.VISIBLE
            binding.tvReportGenerate.visibility = View.VISIBLE

            binding.tvAddTransaction.visibility = View.GONE
            binding.llNoTransaction.visibility = View.GONE
        }
    }

    /**
     * Starts a report run on pdfScope and restores the button on the main thread afterwards; the
     * sheet opens only if the file exists, otherwise an error message is shown.
     */
    private fun generateReport() {
        // INVISIBLE keeps the button's space in the layout while the progress bar takes over.
        binding.tvReportGenerate.visibility = View.INVISIBLE
        binding.pbReport.visibility = View.VISIBLE
        binding.tvProgress.visibility = View.VISIBLE

        applyGradientText(
            binding.tvProgress,
            getString(StringIds.generatingReport)
        )
        pdfJob = pdfScope.launch {
            // Set inside the coroutine and cleared on the main thread when the run ends.
            isGenerating = true
            // null here means a name clash, and a File with nothing on disk means generation
            // failed; both reach the error branch below.
            pdfFile = createPdfFile("pdf_file")
            withContext(Dispatchers.Main) {
                binding.tvReportGenerate.visibility = View.VISIBLE
                binding.pbReport.visibility = View.GONE
                binding.tvProgress.visibility = View.GONE
                isGenerating = false
                exitDialog?.dismiss()
                // The share and save sheet is offered only for a report that was written.
                if (pdfFile?.exists() == true) bottomSheetDialog?.show()
                else showMessage(getString(StringIds.reportError), true)
            }
        }
    }

    /**
     * The file name is the current time in milliseconds. If a file with that base name already
     * exists, null is returned and no PDF is written. Only the type "pdf_file" triggers PDF
     * generation.
     */
    private suspend fun createPdfFile(fileType: String): File? {
        val file = File(getPdfDirectory())
        var exists = false
        if (file.exists()) {
            // Looks for a file whose name without extension equals the current time in
            // milliseconds; listFiles is asserted non-null once the directory exists.
            for (existingFile in file.listFiles()!!) {

                if (stripExtension(existingFile.name)
                    .equals(
                        System.currentTimeMillis().toString().trim(),
                        ignoreCase = true)
                ) {
                    exists = true
                }
            }
        }
        if (!exists) {
            // The time is read again here, so the name used can differ from the one checked above.
            val reportFile = getPdfFile(
                fileType,
                System.currentTimeMillis().toString().trim()
            )
            // Any other type returns the file without writing anything to it.
            if (fileType == "pdf_file") {
                generatePdf(reportFile)
            }
            return reportFile
        }
        return null
    }

    /**
     * Order matters: setupBottomSheet creates sheetBinding before setClickListeners uses it, and
     * loadCurrency creates the adapter before loadTransactions fills it. PDFBoxResourceLoader.init
     * prepares PDFBox before any report is drawn.
     */
    private fun init() {
        setupStatusBar()
        database = UserTransactionDatabase.getDataBase(this)
        PDFBoxResourceLoader.init(applicationContext)
        setUpToolbar()
        setupBottomSheet()
        setClickListeners()
        hideBannerView()
        loadCurrency()
        loadTransactions()
        // Runs at once on the main thread, before the asynchronous load started by
        // loadTransactions finishes.
        updateTotals()
        applyGradientText(binding.tvReportGenerate, getString(StringIds.generateReport))
        applyGradientText(binding.tvAddTransaction, getString(StringIds.addTransaction))
    }

    /**
     * Creates the share and save sheet once; it cannot be dragged away and starts hidden until a
     * report is ready.
     */
    private fun setupBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(this, StyleRes.BottomSheetDialogTheme)
        sheetBinding = BottomSheetBinding.inflate(layoutInflater)
        bottomSheetDialog?.behavior?.isDraggable = false
        bottomSheetDialog?.setContentView(sheetBinding.root)
        bottomSheetDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Restores the currency saved as JSON under "selectedCurrencyPos"; with no saved value,
     * currency stays null. It also creates the adapter over transactions and attaches it to the
     * list.
     */
    private fun loadCurrency() {
        val sp = AppPref.getInstance().getSharedPreferences()
        val json = sp.getString("selectedCurrencyPos", "")
        val typeToken = object : TypeToken<CurrencyModel>() {}.type
        if (json!!.isNotEmpty()) {
            currency = Gson().fromJson(json, typeToken)
            currencySymbol = currency?.currencySymbol.toString()
        }

        transactionAdapter = TransactionAdapter(
            this, transactions,
            this, false, true
        )
        binding.rvTransactions.setAdapter(transactionAdapter)
    }

    private fun hideBannerView() {
        binding.llBanner.visibility = View.GONE
    }

    private fun setClickListeners() {
        binding.layoutToolbar.ivBack.setOnClickListener(this)
        binding.layoutToolbar.ivFilter.setOnClickListener(this)
        binding.tvAddTransaction.setOnClickListener(this)
        binding.tvReportGenerate.setOnClickListener(this)
        sheetBinding.llShare.setOnClickListener(this)
        sheetBinding.llSave.setOnClickListener(this)
    }

    /**
     * Reached through the listener that getCompleteCallback returns; reapplies the status bar
     * color and icons.
     */
    override fun onComplete() {
        setupStatusBar()
    }

    /**
     * Opens the system create-document picker with a suggested name made of the report name, an
     * underscore, a formatted timestamp and .pdf; the chosen Uri comes back to
     * createDocumentLauncher.
     */
    private fun launchCreateDocument() {
        binding.pbLoading.visibility = View.GONE
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            type = "application/pdf"
            putExtra(
                Intent.EXTRA_TITLE,
                getString(StringIds.reportFileName) + "_" + DateUtils.formatFileTimestamp(
                    System.currentTimeMillis()
                ) + ".pdf"
            )
        }

        createDocumentLauncher.launch(intent)
    }
}
