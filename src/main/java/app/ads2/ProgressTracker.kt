package app.ads2

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

/** Keeps the client metrics store in which events dropped before upload are counted. */
class ProgressTracker(@JvmField val metricsStore: MetricsStore) {
    interface MetricsStore {
        fun recordDropped(count: Int, reason: LogEventDropped.Reason, source: String)
    }
}
