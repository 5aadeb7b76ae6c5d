/*
 * Arranges child views in wrapping rows with an 8 dp gap, across and down. onMeasure walks the
 * visible children to find the widest row and the total height, and onLayout walks them again in
 * the same order, placing each one and wrapping by the same test against the width it was given.
 * GONE children take no space in either pass.
 */
package com.b01t.shopcashcalc.utils.androidtagview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right in rows, starting a new row when the next child does not
 * fit in the width that is left.
 */
class TagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /** Space between two tags, across and down. */
    private val gap = (8 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A row's first child never wraps, so a child wider than the space gets a row of its
            // own, and with an unspecified width nothing wraps. Example: maxWidth 300, gap 8 and
            // three tags 100 wide start at 0, 108 and 216; 216 + 100 > 300 sends the third down.
            if (x > 0 && !unbounded && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth
            // widest is read before the gap is added, so a row's trailing gap is not counted in
            // the width.
            widest = maxOf(widest, x)
            x += gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        val width = widest + paddingLeft + paddingRight
        val height = y + rowHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(maxOf(width, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(maxOf(height, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // This is the same wrap rule as in measuring, with x already offset by paddingLeft and
            // right as the inner edge.
            if (x > paddingLeft && x + child.measuredWidth > right) {
                x = paddingLeft
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
