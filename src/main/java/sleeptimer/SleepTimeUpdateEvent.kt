package sleeptimer

import app.callbacks2.RemoteTimeNotifier

/**
 * Posted on the event bus when the sleep timer is set to [time] ms. The timer views poll the
 * service for the remaining time themselves; a time below 0 ("end of track") is handed to the service here.
 */
data class SleepTimeUpdateEvent(val time: Long) : Runnable {
    override fun run() {
        if (time < 0) RemoteTimeNotifier(time).run()
    }
}
