package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Builds a notification on NotificationCompat.Builder; the fields that the callers set one by one
 * are written through to it.
 */
class NotificationBuilder(context: Context, channelId: String?) {
    private val builder: NotificationCompat.Builder =
        if (channelId != null) NotificationCompat.Builder(context, channelId) else NotificationCompat.Builder(context)

    /** Fields set on it directly (the icon) are taken over by [build]. */
    val notification: Notification = Notification()

    private var flagsOn = 0
    private var flagsOff = 0

    var priority: Int = NotificationCompat.PRIORITY_DEFAULT
        set(value) {
            field = value
            builder.setPriority(value)
        }

    var contentText: CharSequence? = null
        set(value) {
            field = value
            builder.setContentText(value)
        }

    var visibility: Int = NotificationCompat.VISIBILITY_PRIVATE
        set(value) {
            field = value
            builder.setVisibility(value)
        }

    var contentIntent: PendingIntent? = null
        set(value) {
            field = value
            builder.setContentIntent(value)
        }

    var channelId: String? = channelId
        set(value) {
            field = value
            if (value != null) builder.setChannelId(value)
        }

    /** Sets or clears one Notification.FLAG_* bit. */
    fun setFlag(mask: Int, value: Boolean) {
        if (value) {
            flagsOn = flagsOn or mask
            flagsOff = flagsOff and mask.inv()
        } else {
            flagsOff = flagsOff or mask
            flagsOn = flagsOn and mask.inv()
        }
    }

    fun setDefaults(defaults: Int) {
        builder.setDefaults(defaults)
    }

    fun setContentTitle(title: CharSequence?) {
        builder.setContentTitle(title)
    }

    fun build(): Notification {
        if (notification.icon != 0) builder.setSmallIcon(notification.icon)
        val built = builder.build()
        built.flags = (built.flags or flagsOn) and flagsOff.inv()
        return built
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        /** Cuts text longer than the system keeps for one notification field. */
        @JvmStatic
        fun limitLength(text: CharSequence?): CharSequence? {
            if (text == null) return null
            return if (text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
        }
    }
}
