package app.media

import android.net.Uri

/** Told of progress: how far ([progress]), on which item ([title], [uri]). */
interface PlaybackListener {
    fun onPlaybackUpdate(progress: Float, title: String?, uri: Uri?, flag: Boolean)
}
