package app.stats

import app.typeface.SharedHelpers
import strings.StringDecoder

/** Reports the size of the song library and the share of short, medium and long songs. */
object SongStatsReporter {

    const val BUCKET_SHORT = 0
    const val BUCKET_MEDIUM = 1
    const val BUCKET_LONG = 2

    @JvmField
    val KEY_LAST_REPORT_DATE: String = StringDecoder.decode("", "")

    @JvmField
    val EVENT_DURATION: String = StringDecoder.decode("", "")

    /** Logs [event] with the number of songs. */
    @JvmStatic
    fun reportCount(count: Int, event: String) {
        SharedHelpers.logEvent(event, count.toString())
    }
}
