package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The "update downloaded" notification: its channel and the id of the last one posted. */
object UpgradeNotificationHelper {
    const val CHANNEL_ID = "app_upgrade"
    const val CHANNEL_NAME = "App update"

    @JvmStatic
    var notificationId = 0

    /** Removes the notification posted last, if any. */
    @JvmStatic
    fun cancelPrevious(context: Context) {
        if (notificationId != 0) {
            NotificationManagerCompat.from(context).cancel(notificationId)
        }
    }
}
