package report

import analytics.EventTracker

/** Reports how many songs a screen shows, under the screen's event name. */
object BackupReport {
    fun logSongCount(count: Int, event: String) {
        EventTracker.logEvent(event, count.toString())
    }
}
