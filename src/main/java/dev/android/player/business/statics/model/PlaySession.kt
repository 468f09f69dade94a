/*
 * Records one playback from its start to an optional end time. While end is null, duration and the
 * end time are measured against the current clock. toDatabaseRecord returns a copy with end and
 * date fixed. getDate formats with Locale.US, while the start and end strings use the device
 * locale.
 */
package dev.android.player.business.statics.model

import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 播放会话模型
 * 用于记录单次播放的开始和结束信息
 */
data class PlaySession(
    /**
     * 开始时间（毫秒时间戳）
     */
    val start: Long,
    /**
     * 结束时间（毫秒时间戳）
     * 初始为null
     */
    var end: Long? = null,
    /**
     * 会话ID
     */
    val id: Long = 0,
    /**
     * 日期字符串
     * 为null时由start生成
     */
    private val date: String? = null,
    /**
     * 创建时间
     */
    val createdAt: Long = System.currentTimeMillis()
) {
    /**
     * 日期字符串
     * 未存储时自动从start生成，否则返回存储的值
     */
    fun getDate(): String =
        date ?: SimpleDateFormat(StringDecoder.decode("", ""), Locale.US).format(Date(start))

    /**
     * 播放时长（毫秒）
     */
    val duration: Long
        get() = (end ?: System.currentTimeMillis()) - start

    /**
     * 格式化的播放时长
     */
    val formattedDuration: String
        get() {
            // Integer division truncates at each step. For example, 125999 ms gives 125 s, which
            // is 2 minutes and 5 seconds.
            val seconds = duration / 1000
            val minutes = seconds / 60
            val remainingSeconds = seconds % 60
            // The minutes form is used only for durations of 60 seconds or more.
            return if (minutes > 0) {
                minutes.toString() + "" + remainingSeconds + ""
            } else {
                remainingSeconds.toString() + ""
            }
        }

    /**
     * 格式化的开始时间
     */
    val formattedStartTime: String
        get() = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault()).format(Date(start))

    /**
     * 格式化的结束时间
     */
    val formattedEndTime: String
        get() {
            // An open session formats the current time as its end time.
            val endTime = end ?: System.currentTimeMillis()
            return SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault()).format(Date(endTime))
        }

    /**
     * 判断会话是否已完成
     */
    val isCompleted: Boolean
        get() = end != null

    /**
     * 判断会话是否有效（开始时间大于0，结束时间不早于开始时间，且时长大于0）
     */
    val isValid: Boolean
        get() = start > 0 && (end == null || end!! >= start) && duration > 0

    /**
     * 转换为数据库记录
     * 确保end和date已计算
     */
    fun toDatabaseRecord(): PlaySession {
        // The copy fills a null end with the current time and stores the computed date, so both
        // stay fixed afterwards. The receiver itself keeps its own end value.
        return copy(
            end = end ?: System.currentTimeMillis(),
            date = getDate() // 确保date被存储
        )
    }
}
