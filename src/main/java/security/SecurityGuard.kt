package security

import android.app.Activity
import helper.ActivityHelper

/** The window setup of a list screen at its start: it draws behind the system bars, as the editing screens do. */
object SecurityGuard {
    @JvmStatic
    fun attach(activity: Activity) {
        ActivityHelper.prepare(activity)
    }
}
