package guard

import android.app.Activity
import android.content.Context

/** Keeps the backup and restore screens from being started from a screen that is going away. */
object LaunchGuard {
    @JvmStatic
    fun isBlocked(context: Context?): Boolean {
        val activity = context as? Activity ?: return context == null
        return activity.isFinishing || activity.isDestroyed
    }
}
