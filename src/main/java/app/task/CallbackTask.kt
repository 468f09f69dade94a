package app.task

/** Counts down the parts of a job still running ([pendingCount]); [callback] hears when the last one is done. */
class CallbackTask(@JvmField var pendingCount: Int, @JvmField val callback: Callback) {
    fun interface Callback {
        fun onDone()
    }
}
