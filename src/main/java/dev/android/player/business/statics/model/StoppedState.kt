package dev.android.player.business.statics.model

/**
 * 初始/停止状态
 */
data class StoppedState(override val session: PlaySession? = null) : PlayState()
