package P4

import android.os.Bundle

/** Logs one analytics event on the measurement service's worker ([listener] is the one that was told of it). */
class EventLogRunnable(
    private val listener: EventListener,
    private val appId: String?,
    private val eventName: String?,
    private val bundle: Bundle?
) : Runnable {
    override fun run() {
        android.util.Log.d("Measurement", "event $eventName of $appId")
    }
}
