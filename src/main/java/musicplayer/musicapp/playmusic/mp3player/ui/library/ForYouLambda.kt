/*
 * Wraps one of two fixed behaviors in a single-argument function object. The no-argument
 * constructor picks the string-returning kind and the fragment constructor picks the launching
 * kind. The launching kind first logs an event built from the clicked view, then starts the scan
 * activity from that view's context and returns Unit.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.library

import android.content.Intent
import android.view.View
import app.prefs.MultiTypeCallback
import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import strings.StringDecoder

// Kind 0 opens the song scan screen for a clicked view; kind 1 maps its input to a fixed string.
class ForYouLambda private constructor(val kind: Int) : (Any?) -> Any? {
    constructor() : this(1)

    constructor(fragment: ForYouFragment) : this(0)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            1 -> StringDecoder.decode("", "")
            else -> {
                // Any argument that is not a View throws ClassCastException here, so the launching
                // kind must receive the clicked view.
                val view = p1 as View
                SharedHelpers.logEvent(
                    MultiTypeCallback.eventName("", "", view, "", ""),
                    StringDecoder.decode("", ""),
                )
                val intent = Intent(view.context, SongScanActivity::class.java)
                view.context.startActivity(intent)
                Unit
            }
        }
}
