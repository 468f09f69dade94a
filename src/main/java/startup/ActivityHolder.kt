package startup

import android.app.Activity
import android.content.Intent
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.splash.PermissionRequestActivity

/** Holds the splash screen and leaves it for the next screen of the start. */
class ActivityHolder(val activity: Activity) {

    /** Storage is not granted yet: on to the permission screen. */
    fun proceedToNext() {
        open(Intent(activity, PermissionRequestActivity::class.java))
    }

    /** On to the main screen. */
    fun proceed(fromStart: Boolean) {
        open(Intent(activity, MainActivity::class.java))
    }

    private fun open(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.overridePendingTransition(-1, -1)
        activity.finish()
    }
}
