package app.notify

import android.app.NotificationChannel

/** The settings every channel of the app starts from: a badge, no lights, no vibration. */
object ChannelSettings {
    @JvmStatic
    fun applyDefaults(channel: NotificationChannel) {
        channel.setShowBadge(true)
        channel.enableLights(false)
        channel.enableVibration(false)
    }
}
