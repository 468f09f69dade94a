/*
 * Holds the system NotificationManager, fetched once from the given context. Api26 wraps the
 * channel calls that exist only from API 26, so callers check the SDK level first.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.RequiresApi

/** The system notification service and the channel calls that need API 26. */
class NotificationManagerHelper(context: Context) {
    @JvmField
    val manager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * This is the same instance as manager.
     */
    val notificationManager: NotificationManager
        get() = manager

    @RequiresApi(26)
    object Api26 {
        /**
         * Returns null when no channel has this id.
         */
        @JvmStatic
        fun getNotificationChannel(manager: NotificationManager, channelId: String): NotificationChannel? =
            manager.getNotificationChannel(channelId)

        @JvmStatic
        fun createNotificationChannel(manager: NotificationManager, channel: NotificationChannel) {
            manager.createNotificationChannel(channel)
        }
    }
}
