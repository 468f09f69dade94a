package app.callbacks

import android.view.View

/** Gets the view that was clicked. */
fun interface ViewCallback {
    fun onViewClicked(view: View)
}
