/*
 * Immutable record of one continuous-play span. Duration is derived from the start and last pause
 * times, and endSession returns a closed copy instead of changing this one.
 */
package dev.android.player.business.statics.model

/**
 * 连续播放会话模型
 * 用于记录连续播放会话信息
 */
data class ContinuousSession(
    /**
     * 会话ID
     */
    val id: Long = 0,
    
    /**
     * 连续播放开始时间
     */
    val continuousStartTime: Long,
    
    /**
     * 最后一次暂停时间
     */
    val lastPauseTime: Long = 0,
    
    /**
     * 是否处于活动状态
     */
    val isActive: Boolean = true,
    
    /**
     * 创建时间
     */
    val createdAt: Long = System.currentTimeMillis(),
    
    /**
     * 更新时间
     */
    val updatedAt: Long = System.currentTimeMillis()
) {
    /**
     * 计算连续播放时长（毫秒）
     */
    val duration: Long get() {
        // Duration is 0 until a pause time is set. For example, a start of 1000 and a pause of
        // 4000 give 3000.
        return if (lastPauseTime > 0) {
            lastPauseTime - continuousStartTime
        } else {
            0
        }
    }
    
    /**
     * 结束会话
     */
    fun endSession(endTime: Long = System.currentTimeMillis()): ContinuousSession {
        // A pause time that is already set is kept, and only a zero one is replaced by endTime.
        return copy(
            lastPauseTime = if (lastPauseTime == 0L) endTime else lastPauseTime,
            isActive = false,
            updatedAt = System.currentTimeMillis()
        )
    }
}
