package scheduling

import com.google.android.datatransport.Priority

/** Answers when the transport's upload job for a priority runs next, from [config]. */
class SchedulerClient(val config: SchedulerConfig) {
    fun getScheduleDelay(priority: Priority, minTimestamp: Long, attemptNumber: Int): Long =
        config.getScheduleDelay(priority, minTimestamp, attemptNumber)
}
