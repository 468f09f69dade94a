package app.ui.special

import android.view.View

/** Holds the now-playing page's root view from onViewCreated until the view is destroyed. */
class CoverTouchHelper {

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
}
