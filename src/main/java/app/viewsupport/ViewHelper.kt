package app.viewsupport

import android.view.View
import f0.I_2
import f0.s_2

/** View helpers under the names the dialogs call. */
object ViewHelper {
    object Impl {
        /** Sets [listener] to apply the window insets to [view]. */
        @JvmStatic
        fun attachListener(view: View, listener: s_2?) {
            I_2.d_2.l(view, listener)
        }
    }
}
