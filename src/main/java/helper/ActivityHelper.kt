package helper

import android.app.Activity
import androidx.core.view.WindowCompat

/** Screen setup shared by the editing screens. */
object ActivityHelper {
    /** Lets [activity] draw behind the system bars; its root view applies their insets as padding. */
    @JvmStatic
    fun prepare(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
