/*
 * Counts one-second ticks in a self-posting message loop and logs an event after each 15 ticks,
 * keeping separate paused and normal counts. Message 1 enables statistics and starts the loop, and
 * 3 is the tick. Messages 2 and 4 remove pending ticks to stop the loop, and 5 sets the paused
 * flag from a Boolean obj.
 */
package app.timer

import android.os.Handler
import android.os.Looper
import android.os.Message
import strings.StringDecoder
import dev.android.player.framework.utils.statics.PlayerActionStatics

class PlaybackTimerHandler(looper: Looper) : Handler(looper) {

    var pausedTicks = 0
    var normalTicks = 0
    var paused = false

    override fun dispatchMessage(msg: Message) {
        // super runs first, so any callback or handleMessage finishes before the what codes below
        // are checked.
        super.dispatchMessage(msg)
        val what = msg.what
        if (what != 1) {
            if (what != 2) {
                if (what != 3) {
                    if (what != 4) {
                        if (what != 5) {
                            return
                        }
                        val obj = msg.obj
                        // An obj that is missing or not a Boolean clears paused.
                        paused = if (obj is Boolean) {
                            obj
                        } else {
                            false
                        }
                        return
                    }
                    removeMessages(3)
                    return
                }
                // One tick per second; report every 15 ticks
                if (paused) {
                    pausedTicks++
                } else {
                    normalTicks++
                }
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // Each counter resets only when it reaches 15, so paused and normal ticks add up
                // separately across toggles.
                if (pausedTicks >= 15) {
                    val duration: String = StringDecoder.decode("", "")
                    PlayerActionStatics.logEvent(PlayerActionStatics.pausedEvent, duration)
                    pausedTicks = 0
                }
                if (normalTicks >= 15) {
                    val repeat: String = StringDecoder.decode("", "")
                    PlayerActionStatics.logEvent(PlayerActionStatics.normalEvent, repeat)
                    normalTicks = 0
                }
                // Each tick schedules the next one, so the loop keeps running until message 2 or 4
                // removes the pending tick.
                sendEmptyMessageDelayed(3, 1000L)
                return
            }
            removeMessages(3)
            return
        }
        PlayerActionStatics.enabled = true
        sendEmptyMessageDelayed(3, 1000L)
    }

    companion object {
        init {
            StringDecoder.decode("", "")
        }
    }
}
