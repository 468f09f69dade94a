package sleeptimer

/**
 * Posted on the event bus when the sleep timer is set to [time] ms. The timer views poll the
 * service for the remaining time themselves, so running the notice has nothing more to do.
 */
data class SleepTimeUpdateEvent(val time: Long) : Runnable {
    override fun run() {}
}
