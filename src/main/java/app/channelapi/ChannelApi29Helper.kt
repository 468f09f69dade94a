/*
 * Turns off bubbles on a notification channel; callers must check for API 29 first, as annotated.
 */
package app.channelapi

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/** Channel settings that exist from API 29. */
@RequiresApi(Build.VERSION_CODES.Q)
object ChannelApi29Helper {
    @JvmStatic
    fun configure(channel: NotificationChannel) {
        channel.setAllowBubbles(false)
    }
}
