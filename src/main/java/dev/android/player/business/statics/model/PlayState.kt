/*
 * Sealed base of the playing, paused and stopped states, each carrying an optional session.
 */
package dev.android.player.business.statics.model

/**
 * 播放状态
 */
sealed class PlayState {
    abstract val session: PlaySession?
}
