package analytics

import android.os.Bundle

/** Logs an analytics event [name] of [origin] with [params]. */
fun interface EventConnector {
    fun logEvent(origin: String, name: String, params: Bundle)
}
