/*
 * Tests UserTransactionDao directly against the Room database that getDataBase returns, running on
 * a plain Application, so the app's own Application class is not used. Each test clears all tables
 * first and inserts rows through add. Category and mode ids there need not exist as rows. The
 * tests check single-row reads, per-side totals, the filter query's matching and inclusive bounds,
 * name lookups, updates and deletes, and min and max on an empty table.
 */
package com.b01t.shopcashcalc.datalayers.database

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserTransactionDaoTest {
    private lateinit var dao: UserTransactionDao

    @Before
    fun openDatabase() {
        val database = UserTransactionDatabase.getDataBase(RuntimeEnvironment.getApplication())
        // Clearing first makes each test start empty, whatever the database already holds.
        database.clearAllTables()
        dao = database.userTransactionDao()
    }

    private fun add(name: String, amount: Double, category: Int, mode: Int, date: Long, cashIn: Boolean) =
        dao.insertTransaction(UserTransactionTable(0, name, amount, category, mode, date, cashIn)).toInt()

    @Test
    fun rowsAreWrittenAndReadBack() {
        val food = dao.insertCategory(CategoryTable(categoryName = "Food", categoryIcon = 3, isDefaultCategory = true)).toInt()
        val cash = dao.insertMode(PaymentModeTable(paymentModeName = "Cash", isDefaultMode = true)).toInt()
        // Card is marked as removed by the user; it stays in getPaymentMode but is left out of
        // getShowPaymentMode.
        dao.insertMode(PaymentModeTable(paymentModeName = "Card", isRemoveByUser = true))
        val id = add("Bread", 12.5, food, cash, 1000L, false)
        add("Sale", 40.0, food, cash, 2000L, true)

        assertEquals(UserTransactionTable(id, "Bread", 12.5, food, cash, 1000L, false), dao.getSelectedIdUserTransaction(id))
        assertEquals(CategoryTable(food, "Food", 3, true), dao.getCategoryItem(food))
        assertEquals("Cash", dao.getPaymentModeItem(cash).paymentModeName)
        assertEquals(listOf("Food"), dao.getCategories().map { it.categoryName })
        assertEquals(listOf("Cash", "Card"), dao.getPaymentMode().map { it.paymentModeName })
        assertEquals(listOf("Cash"), dao.getShowPaymentMode().map { it.paymentModeName })
        assertEquals(listOf("Sale"), dao.getInTransaction().map { it.name })
        assertEquals(listOf("Bread"), dao.getOutTransaction().map { it.name })
        assertEquals(2, dao.getAllUserTransaction().size)
        // Both rows share category Food and come back with Bread (1000) before Sale (2000).
        assertEquals(listOf("Bread", "Sale"), dao.getSameCategoryDate(food).map { it.name })
    }

    @Test
    fun totalsComeOneRowPerSideWithCashOutFirst() {
        add("a", 100.0, 1, 1, 1L, true)
        add("b", 50.0, 2, 1, 2L, true)
        add("c", 30.0, 1, 1, 3L, false)

        // One row per side with cash out first: out is 30.0 from one row, in is 100.0 plus 50.0,
        // or 150.0, from two rows.
        val all = dao.getTotalAmountOfCashInOut()
        assertEquals(listOf(false, true), all.map { it.cashInOut })
        assertEquals(listOf(30.0, 150.0), all.map { it.totalAmount })
        assertEquals(listOf(1L, 2L), all.map { it.totalCountOfTransaction })

        // Limited to category 1: out is 30.0 and in is 100.0, since row b is in category 2.
        val category = dao.getSelectedCategoryTotalAmountAndCount(1)
        assertEquals(listOf(false, true), category.map { it.cashInOut })
        assertEquals(listOf(30.0, 100.0), category.map { it.totalAmount })
        // A category with no rows gives an empty list, not rows of zeros.
        assertTrue(dao.getSelectedCategoryTotalAmountAndCount(9).isEmpty())
    }

    @Test
    fun filterMatchesTypeCategoryModeAndInclusiveBounds() {
        add("in-low", 10.0, 1, 1, 100L, true)
        add("in-high", 20.0, 1, 2, 200L, true)
        add("out", 15.0, 2, 1, 150L, false)
        add("other-category", 15.0, 3, 1, 150L, true)

        // The type, category and mode lists must all match, and amount and date must fall in the
        // given ranges; names are compared as a set, so order does not matter.
        fun names(types: List<Boolean>, categories: List<Int>, modes: List<Int>, amounts: Pair<Double, Double>, dates: Pair<Long, Long>) =
            dao.getFilterTransactionList(types, categories, modes, amounts.first, amounts.second, dates.first, dates.second)
                .map { it.name }.toSet()

        val wide = 0.0 to 100.0
        val always = 0L to 1000L
        assertEquals(setOf("in-low", "in-high"), names(listOf(true), listOf(1, 2), listOf(1, 2), wide, always))
        assertEquals(setOf("out"), names(listOf(false), listOf(1, 2), listOf(1, 2), wide, always))
        // Both types are allowed but only mode 1: in-high uses mode 2 and other-category uses
        // category 3, so both drop out.
        assertEquals(setOf("in-low", "out"), names(listOf(true, false), listOf(1, 2), listOf(1), wide, always))
        // The bounds are inclusive: 10.0 and 20.0, and 100 and 200, keep both cash-in rows.
        assertEquals(setOf("in-low", "in-high"), names(listOf(true), listOf(1), listOf(1, 2), 10.0 to 20.0, 100L to 200L))
        // An upper amount of 19.99 drops in-high at 20.0.
        assertEquals(setOf("in-low"), names(listOf(true), listOf(1), listOf(1, 2), 10.0 to 19.99, always))
        // A lower date of 101 drops in-low at 100.
        assertEquals(setOf("in-high"), names(listOf(true), listOf(1), listOf(1, 2), wide, 101L to 200L))
        // An empty type, category or mode list matches no rows.
        assertTrue(names(emptyList(), listOf(1, 2, 3), listOf(1, 2), wide, always).isEmpty())
        assertTrue(names(listOf(true, false), emptyList(), listOf(1, 2), wide, always).isEmpty())
        assertTrue(names(listOf(true, false), listOf(1, 2, 3), emptyList(), wide, always).isEmpty())
    }

    @Test
    fun namesLookUpIdsAndLikeChecksIgnoreCase() {
        val food = dao.insertCategory(CategoryTable(categoryName = "Food")).toInt()
        val card = dao.insertMode(PaymentModeTable(paymentModeName = "Card")).toInt()

        assertEquals(food, dao.getCategoryNameToCategoryId("Food"))
        // A name with no row gives 0 rather than an error or null.
        assertEquals(0, dao.getCategoryNameToCategoryId("Rent"))
        assertEquals(card, dao.getModeNameToPaymentId("Card"))
        assertEquals(0, dao.getModeNameToPaymentId("Cash"))
        // The name checks ignore case, so "food" and "CARD" match the stored names.
        assertTrue(dao.isCategoryNameInDatabase("food"))
        assertFalse(dao.isCategoryNameInDatabase("Rent"))
        assertTrue(dao.isPaymentNameInDatabase("CARD"))
        assertFalse(dao.isPaymentNameInDatabase("Cash"))
    }

    @Test
    fun rowsAreUpdatedAndDeleted() {
        val first = add("a", 1.0, 1, 1, 1L, true)
        val second = add("b", 2.0, 1, 1, 2L, false)
        val third = add("c", 3.0, 1, 1, 3L, false)

        dao.updateUserTransactionTable(UserTransactionTable(first, "a2", 5.0, 1, 2, 9L, false))
        assertEquals(UserTransactionTable(first, "a2", 5.0, 1, 2, 9L, false), dao.getSelectedIdUserTransaction(first))
        // updateCategoryID changes the category of the given row only; the third row keeps
        // category 1.
        dao.updateCategoryID(7, second)
        assertEquals(7, dao.getSelectedIdUserTransaction(second).category)
        assertEquals(1, dao.getSelectedIdUserTransaction(third).category)

        dao.deleteUserTransaction(dao.getSelectedIdUserTransaction(first))
        // Rows can be deleted both by the row itself and by its id.
        dao.deleteUserTransaction(second)
        assertEquals(listOf(third), dao.getAllUserTransaction().map { it.id })

        val mode = dao.insertMode(PaymentModeTable(paymentModeName = "Cash")).toInt()
        // Setting the removed flag on the only mode leaves getShowPaymentMode empty.
        dao.updatePaymentModeTable(PaymentModeTable(mode, "Cash", false, true))
        assertTrue(dao.getShowPaymentMode().isEmpty())
        val category = dao.insertCategory(CategoryTable(categoryName = "Food")).toInt()
        dao.deleteCategory(category)
        assertTrue(dao.getCategories().isEmpty())
    }

    @Test
    fun minAndMaxAreZeroOnAnEmptyTable() {
        // On an empty table the min and max queries give 0, not null.
        assertEquals(0.0, dao.minAmountValue(), 0.0)
        assertEquals(0.0, dao.maxAmountValue(), 0.0)
        assertEquals(0L, dao.minDateValue())
        assertEquals(0L, dao.maxDateValue())

        add("a", 4.0, 1, 1, 50L, true)
        add("b", 9.0, 1, 1, 20L, false)
        assertEquals(4.0, dao.minAmountValue(), 0.0)
        assertEquals(9.0, dao.maxAmountValue(), 0.0)
        // The smallest date, 20, comes from row b, which was inserted second, so min and max
        // follow the values and not insertion order.
        assertEquals(20L, dao.minDateValue())
        assertEquals(50L, dao.maxDateValue())
    }
}
