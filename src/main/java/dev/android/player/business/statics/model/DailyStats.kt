package dev.android.player.business.statics.model

/**
 * 每日播放统计
 */
data class DailyStats(
    val date: String, // 日期
    val duration: Long, //  播放时长
    val count: Int // 播放次数
)
