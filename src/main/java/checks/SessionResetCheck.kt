package checks

import android.app.Activity

/**
 * The splash screen's check whether the saved session config is to be dropped before it moves on
 * ([kind] 2). What it compared is not in this checkout, so it answers false.
 */
class SessionResetCheck(val activity: Activity, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = false
}
