/*
 * Wraps the system NotificationManager, fetched once from the context. notify posts a notification
 * under an id; ChannelApi creates a channel, which exists only from API 26.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** Posts notifications through the system NotificationManager. */
class NotificationManagerHelper(context: Context) {
    @JvmField
    val mNotificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun notify(id: Int, notification: Notification) {
        // Posting again with an id that is already showing replaces that notification.
        mNotificationManager.notify(id, notification)
    }

    /** Channel calls of API 26 and later. */
    object ChannelApi {
        @JvmStatic
        fun createChannel(manager: NotificationManager, channel: NotificationChannel) {
            manager.createNotificationChannel(channel)
        }
    }
}
