/*
 * Reports whether notifications are currently restricted for the main activity.
 */
package app.bootstrap

import android.os.Build
import app.prefs.DeviceStorageUtils
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import notification.NotificationPermission
import androidx.core.app.NotificationManagerCompat

internal class NotificationCheckCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke(): Boolean {
        // On API 33 and above, unless the device is a known OEM, the runtime permission check
        // decides. Otherwise the result comes from the system notification switch read through
        // NotificationManagerCompat.
        val isRestricted = if (Build.VERSION.SDK_INT >= 33 && !DeviceStorageUtils.isKnownOemDevice()) {
            !NotificationPermission.isNotificationAllowed(activity)
        } else {
            !NotificationManagerCompat.from(activity).areNotificationsEnabled()
        }
        return isRestricted
    }
}
