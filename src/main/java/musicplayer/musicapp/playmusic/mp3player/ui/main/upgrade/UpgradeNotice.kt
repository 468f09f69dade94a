package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.pinyin.DispatchFunction

/** Tells the user that the update is downloaded: a notification, or a snackbar on each screen when notifications are off. */
object UpgradeNotice {
    @JvmStatic
    fun show(activity: AppCompatActivity) {
        DispatchFunction(activity, 14).invoke()
    }

    @JvmStatic
    fun dismiss(context: Context) {
        UpgradeNotificationHelper.cancelPrevious(context)
    }
}
