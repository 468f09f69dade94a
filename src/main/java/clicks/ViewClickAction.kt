package clicks

import android.view.View

/** A click action that runs with the clicked view. */
fun interface ViewClickAction {
    fun invoke(view: View)
}
