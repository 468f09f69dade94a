package dorvelio

import app.typeface.SharedHelpers

/** Reports the use of the daily playlist: the event, with [value] when there is one. */
object UsageReporter {
    @JvmStatic
    fun reportUsage(event: String, value: String?) {
        SharedHelpers.logEvent(event, value ?: "")
    }
}
