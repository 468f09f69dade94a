/*
 * Holds the listener type that receives each TrackingEvent.
 */
package tracking

class Tracking {
    fun interface Listener {
        fun onEvent(event: TrackingEvent)
    }
}
