package app.listener

/**
 * The completion callback every screen hands to BaseActivity through getItemClickListener(). It
 * runs once the screen's onCreate has finished.
 */
interface CategoryActionListener {
    fun onComplete()
}
