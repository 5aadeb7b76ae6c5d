package app.listener

/**
 * The completion callback every screen hands to BaseActivity through getCompleteCallback(). It
 * runs once the screen's onCreate has finished.
 */
interface CompletionListener {
    fun onComplete()
}
