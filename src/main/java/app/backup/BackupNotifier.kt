package app.backup

import analytics.EventTracker

/** Reports the steps of a local backup: to the backup log, and its start and failure as events. */
object BackupNotifier {
    fun log(tag: String, message: String) {
        BackupLog.log(tag, message)
    }

    fun logEvent(event: String, label: String) {
        BackupLog.log(event, label)
        EventTracker.logEvent(event, label)
    }
}
