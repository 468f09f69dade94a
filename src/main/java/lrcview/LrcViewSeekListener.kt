package lrcview

import android.view.View

/** Set on a lyrics view by the screen that lets the user seek playback from the lyrics: [onSeek] gets the time (ms). */
fun interface LrcViewSeekListener {
    fun onSeek(view: View?, position: Long)
}
