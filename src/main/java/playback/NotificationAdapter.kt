package playback

import android.app.Notification
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat

/** Builds the media notification of the playback service from its session. */
interface NotificationAdapter {
    /** Extras read off the main thread (e.g. whether the current song is a favourite). */
    fun buildExtras(context: Context, session: MediaSessionCompat): Bundle

    fun buildNotification(context: Context, session: MediaSessionCompat, extra: Bundle): Notification?
}
