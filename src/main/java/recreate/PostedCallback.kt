package recreate

/** Marks [callbacks] as watching the recreation of the activity with [token]. */
class PostedCallback(private val callbacks: RecreateHelper.ActivityCallbacks, private val token: Any?) : Runnable {
    override fun run() {
        callbacks.currentlyRecreatingToken = token
    }
}
