package tracking

import app.crash.core.CrashCore

/** Writes one log line, [timestamp] ms after the reporter started, to the current session's log. */
class LogTask(private val core: CrashCore, private val timestamp: Long, private val message: String) : Runnable {
    override fun run() {
        core.controller?.logStore?.writeLog(timestamp, message)
    }
}
