package navigation

import android.app.Activity
import android.content.Intent
import app.prefs.DeviceStorageUtils
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import startup.ActivityHolder

/**
 * After a language is chosen: during the start ([onboarding]) on to the main screen, or to the
 * permission screen while storage is not granted; from the settings, the main screen is opened
 * anew (marked as already started) so that the new language applies.
 */
class LanguageNavigator(val activity: Activity) {
    fun proceed(onboarding: Boolean) {
        if (!onboarding) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(MainActivity.extraKey, true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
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
