/*
 * Packs several two-argument callbacks into one class: the kind given at construction picks the
 * behaviour, and target is cast to the type that kind needs, so a mismatched target or argument
 * throws ClassCastException.
 */
package playback

import android.view.MotionEvent
import android.view.View
import app.nowplaying.NowPlayingBusinessFragment as PlayerDialog
import com.inmobi.media.w6_2
import media.PlayerLog

internal class CallbackAdapter(private val target: Any, private val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kind 0 handles a speed change from the player: it logs it and forwards (speed, state) to
        // the manager's playSpeedListener.
        0 -> {
            val manager = target as PlaybackManager
            val speed = p1 as Float
            val state = p2 as Int
            PlayerLog.logTagged(
                "PlaybackManager",
                "onPlayBackSpeedChangeWrapper speed = $speed state = $state"
            )
            manager.playSpeedListener.invoke(speed, state)
            Unit
        }

        1 -> w6_2.a(target as w6_2, p1 as String?, p2 as Map<String?, *>?)
        else -> {
            val dialog = target as PlayerDialog
            val event = p1 as MotionEvent
            val isRight = p2 as Boolean
            if (isRight) {
                dialog.onForwardClicked(null as View?)
            } else {
                dialog.onBackwardClicked(null as View?)
            }
            Unit
        }
    }
}
