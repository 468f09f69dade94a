package app.channelconfig

import android.app.Notification
import android.app.NotificationChannel

/** Last adjustments before a channel is created: shown on the lock screen in full. */
object ChannelTweaks {
    @JvmStatic
    fun apply(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }
}
