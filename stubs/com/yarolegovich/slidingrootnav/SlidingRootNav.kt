// Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav), which no registry here serves: a
// small sliding menu. The menu lies under the activity's content; opening slides the content to the
// right to show it, closing slides it back, and each slide is reported to the DragStateListeners.
package com.yarolegovich.slidingrootnav

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yarolegovich.slidingrootnav.callback.DragStateListener

class SlidingRootNav internal constructor(
    context: Context,
    private val content: View?,
    private val contentClickableWhenMenuOpened: Boolean,
    private val dragStateListeners: List<DragStateListener>,
) {

    /** The root that holds the menu and, above it, the content. */
    val layout: ViewGroup = RootLayout(context)

    private lateinit var menu: View

    /** 0 when closed, 1 when open. */
    private var progress = 0f
    private var target = 0f
    private var animator: ValueAnimator? = null

    val isMenuOpened: Boolean
        get() = progress == 1f

    val isMenuClosed: Boolean
        get() = progress == 0f

    internal fun setMenu(menu: View, opened: Boolean) {
        this.menu = menu
        layout.addView(menu)
        content?.let { layout.addView(it) }
        // The distance the content slides follows the root's width.
        layout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> show(progress) }
        target = if (opened) 1f else 0f
        show(target)
    }

    fun openMenu() = slideTo(1f)

    fun closeMenu() = slideTo(0f)

    private fun slideTo(newTarget: Float) {
        if (newTarget == target) return
        target = newTarget
        // A slide still running ends where it is, and the new one starts from there.
        animator?.cancel()
        dragStateListeners.forEach { it.onDragStart() }
        val slide = ValueAnimator.ofFloat(progress, newTarget)
        animator = slide
        slide.addUpdateListener { if (animator === slide) show(it.animatedValue as Float) }
        slide.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (animator === slide) {
                    animator = null
                    dragStateListeners.forEach { it.onDragEnd(isMenuOpened) }
                }
            }
        })
        slide.start()
    }

    private fun show(newProgress: Float) {
        progress = newProgress
        // Hidden while closed, so no touch that passes the content reaches it.
        menu.visibility = if (newProgress == 0f) View.INVISIBLE else View.VISIBLE
        content?.translationX = newProgress * minOf(menu.width.toFloat(), layout.width * 0.7f)
    }

    private inner class RootLayout(context: Context) : FrameLayout(context) {
        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            // With the content not clickable, a touch on it while the menu is open closes the menu.
            if (!contentClickableWhenMenuOpened && isMenuOpened && content != null && event.x >= content.x) {
                closeMenu()
                return true
            }
            return super.onInterceptTouchEvent(event)
        }
    }
}
