package app.ui

import android.app.Activity

/** Activity state checks. */
object ActivityHelper {
    /** Whether [activity] is finishing or already destroyed (so no dialog or fragment may be shown on it). */
    @JvmStatic
    fun isFinishingOrDestroyed(activity: Activity): Boolean = activity.isFinishing || activity.isDestroyed
}
