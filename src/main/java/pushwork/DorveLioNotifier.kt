package pushwork

import android.content.Context
import app.notifications.NotificationHelper

/** The daily push's notification channel, and the removal of a push still showing. */
object DorveLioNotifier {
    @JvmField
    val channelId: String = NotificationHelper.primaryLabel

    @JvmField
    val channelName: String = NotificationHelper.secondaryLabel

    @JvmStatic
    fun dismissNotificationFor(context: Context) {
        NotificationHelper.dismissNotification(NotificationHelper.INSTANCE, context)
    }
}
