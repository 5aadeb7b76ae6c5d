// Stand-in for SlidingRootNav's DragStateListener (com.yarolegovich.slidingrootnav), which no
// registry here serves: told when the content starts to slide and when it stops.
package com.yarolegovich.slidingrootnav.callback

interface DragStateListener {

    fun onDragStart()

    fun onDragEnd(isMenuOpened: Boolean)
}
