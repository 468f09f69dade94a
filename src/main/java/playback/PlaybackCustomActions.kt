package playback

import android.support.v4.media.session.PlaybackStateCompat

/** The custom actions the playback service puts in its session state, by action name. */
object PlaybackCustomActions {
    @JvmField
    val actions: LinkedHashMap<String, PlaybackStateCompat.CustomAction> = LinkedHashMap()
}
