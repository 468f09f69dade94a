package app.ui.dispatch

import android.content.Context

/** Holds the action that a click runs with the clicked view's context, once it is set. */
class DispatchHolder {
    @JvmField
    var dispatch: ((Context) -> Unit)? = null
}
