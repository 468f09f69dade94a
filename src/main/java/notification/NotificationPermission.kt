/*
 * Reports whether the app may post notifications. From API 33 a runtime permission must be
 * granted, and on every version the notification manager must also report notifications as
 * enabled.
 */
package notification

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat as ContextPermissions
import strings.StringDecoder

object NotificationPermission {
    fun isNotificationAllowed(context: Context): Boolean {
        val permission: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextPermissions
                .checkSelfPermission(context, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED
        } else {
            // Below API 33 no grant is checked, so only the manager's setting decides.
            true
        }
        val isNotificationEnabled: Boolean = NotificationManagerHelper(context).notificationManager.areNotificationsEnabled()
        return permission && isNotificationEnabled
    }
}
