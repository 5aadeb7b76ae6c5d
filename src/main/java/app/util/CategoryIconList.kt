package app.util

import com.b01t.shopcashcalc.R

/**
 * The icons a category can take. A category stores its icon as an index into this list, so the
 * order must not change.
 */
object CategoryIconList {
    private val categoryIcons = listOf(
        R.drawable.ic_category_1,
        R.drawable.ic_category_2,
        R.drawable.ic_category_3,
        R.drawable.ic_category_4,
        R.drawable.ic_category_5,
        R.drawable.ic_category_6,
        R.drawable.ic_category_7,
        R.drawable.ic_category_8,
    )

    fun getCategoryIcons(): List<Int> = categoryIcons
}
