package support

import crash.EventReporter

/** Logs app events through the [reporter] the Application sets. */
object EventLogger {
    @JvmStatic
    var reporter: EventReporter? = null

    @JvmStatic
    fun logEvent(event: String, value: String?) {
        reporter?.report(event, value)
    }
}
