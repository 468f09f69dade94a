package app.installations

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import media.PlayerLog

/** Runnable chosen by [kind]; kind 5 is posted by a player wrapper right before it starts. */
class Callback(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> PlayerLog.log("Player-" + (target as MediaPlayerWrapper).tag + " start requested")
        }
    }
}
