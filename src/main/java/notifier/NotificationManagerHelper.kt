/*
 * Posts and cancels notifications through NotificationManagerCompat, creating a wrapper for each
 * call.
 */
package notifier

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Posts and cancels the app's notifications. */
class NotificationManagerHelper(private val context: Context) {
    @SuppressLint("MissingPermission")
    fun showNotification(id: Int, notification: Notification) {
        // Any exception from notify is printed and swallowed, so the caller is not told that
        // nothing was posted.
        try {
            NotificationManagerCompat.from(context).notify(id, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancel(id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
    }
}
