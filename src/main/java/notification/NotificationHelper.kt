/*
 * Removes the playback notification by leaving the foreground state and cancelling its id, or
 * cancels any other notification by id.
 */
package notification

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import playback.NotificationAdapter

/** Takes notifications away: the playback notification (id 888) or any other by id. */
object NotificationHelper {
    const val PLAYBACK_NOTIFICATION_ID = 888

    @JvmStatic
    fun dismiss(service: Service, adapter: NotificationAdapter) {
        // This removes the foreground notification; the cancel also clears id 888 if it was posted
        // outside the foreground state.
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        cancelNotification(service, PLAYBACK_NOTIFICATION_ID)
    }

    @JvmStatic
    fun cancelNotification(context: Context, id: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    }
}
