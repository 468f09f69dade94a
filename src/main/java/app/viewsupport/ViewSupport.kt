package app.viewsupport

import android.view.View

/** View features read the way each API level offers them. */
object ViewSupport {
    object Api21 {
        @JvmStatic
        fun getElevation(view: View): Float = view.elevation
    }
}
