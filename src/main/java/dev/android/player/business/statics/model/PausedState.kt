package dev.android.player.business.statics.model

/**
 * 暂停状态（会话进行中但未播放）
 */
data class PausedState(override val session: PlaySession?) : PlayState()
