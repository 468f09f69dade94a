package navigation

import android.app.Activity
import app.prefs.DeviceStorageUtils
import startup.ActivityHolder

/**
 * After a language is chosen: during the start ([onboarding]) on to the main screen, or to the
 * permission screen while storage is not granted; from the settings, back to where it was opened.
 */
class LanguageNavigator(val activity: Activity) {
    fun proceed(onboarding: Boolean) {
        if (!onboarding) {
            activity.finish()
            return
        }
        val holder = ActivityHolder(activity)
        if (DeviceStorageUtils.hasStoragePermission(activity)) {
            holder.proceed(true)
        } else {
            holder.proceedToNext()
        }
    }
}
