// Stand-in for SlidingRootNav's builder (com.yarolegovich.slidingrootnav), which no registry here
// serves: puts the menu layout beside the activity's content and returns the SlidingRootNav.
package com.yarolegovich.slidingrootnav

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.yarolegovich.slidingrootnav.callback.DragStateListener

class SlidingRootNavBuilder(private val activity: Activity) {

    private var menuLayoutRes = 0
    private var contentClickableWhenMenuOpened = true
    private var menuOpened = false
    private val dragStateListeners = ArrayList<DragStateListener>()

    fun withMenuLayout(menuLayoutRes: Int) = apply { this.menuLayoutRes = menuLayoutRes }

    fun withContentClickableWhenMenuOpened(clickable: Boolean) =
        apply { contentClickableWhenMenuOpened = clickable }

    fun addDragStateListener(listener: DragStateListener) = apply { dragStateListeners.add(listener) }

    fun withMenuOpened(opened: Boolean) = apply { menuOpened = opened }

    /** Call after setContentView: the content view is moved into the new root. */
    fun inject(): SlidingRootNav {
        val contentParent = activity.findViewById<ViewGroup>(android.R.id.content)
        val content = contentParent.getChildAt(0)
        contentParent.removeAllViews()
        val nav = SlidingRootNav(activity, content, contentClickableWhenMenuOpened, dragStateListeners)
        val menu = LayoutInflater.from(activity).inflate(menuLayoutRes, nav.layout, false)
        nav.setMenu(menu, menuOpened)
        contentParent.addView(nav.layout)
        return nav
    }
}
