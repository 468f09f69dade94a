package app.ui.special

import android.view.View

/** Holds the now-playing page's root view from onViewCreated until the view is destroyed. */
open class CoverTouchHelper {

    var attachedView: View? = null
        private set

    fun attach(view: View) {
        attachedView = view
    }

    fun setView(view: View) {
        attach(view)
    }

    fun release() {
        attachedView = null
    }

    fun detach() = release()

    /** Ends a touch on the attached view; this helper keeps no state between touches. */
    fun reset() {}

    /** Called when the gesture on the attached view is detected; nothing by default. */
    open fun onDetected() {}
}
