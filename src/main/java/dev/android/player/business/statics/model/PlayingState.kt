package dev.android.player.business.statics.model

/**
 * 播放中状态
 */
data class PlayingState(override val session: PlaySession?) : PlayState()
