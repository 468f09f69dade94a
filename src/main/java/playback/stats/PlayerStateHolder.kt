package playback.stats

import dev.android.player.business.statics.model.PausedState
import dev.android.player.business.statics.model.PlaySession
import dev.android.player.business.statics.model.PlayState
import dev.android.player.business.statics.model.PlayingState
import dev.android.player.business.statics.model.StoppedState
import strings.StringDecoder

/**
 * The play state the statistics follow: playing opens a [PlaySession], a pause closes it.
 */
class PlayerStateHolder {
    @Volatile
    var state: PlayState = StoppedState()

    fun handle(isPlaying: Boolean) {
        val now = System.currentTimeMillis()
        val current = state
        state = if (isPlaying) {
            if (current is PlayingState) current else PlayingState(PlaySession(now))
        } else {
            when (current) {
                is PlayingState -> PausedState(current.session?.also { if (it.end == null) it.end = now })
                else -> current
            }
        }
    }

    /** Starts over: with [playing] a new playing session from now, else stopped. */
    fun resetState(playing: Boolean) {
        state = if (playing) PlayingState(PlaySession(System.currentTimeMillis())) else StoppedState()
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }
}
