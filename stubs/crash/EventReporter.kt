package crash

import android.content.Context
import android.util.Log

/**
 * Stand-in for the analytics reporter (Firebase Analytics in the app); that service is not here,
 * so events only go to the log.
 */
class EventReporter(val context: Context) {
    fun report(event: String, value: String?) {
        Log.d("EventReporter", "$event $value")
    }
}
