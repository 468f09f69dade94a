package crash

import android.content.Context
import android.util.Log

/**
 * The reporter that the Application hands to the event log: analytics.EventTracker sends each event
 * to Firebase itself and also reports it here, to the device log.
 */
class EventReporter(val context: Context) {
    fun report(event: String, value: String?) {
        Log.d("EventReporter", "$event $value")
    }
}
