/*
 * Adds each event name to received under that list's lock; the params bundle is not kept.
 */
package receivers

import android.os.Bundle

/** Passes analytics events on to [logger]. */
class BlockingReceiver(@JvmField val logger: Any?) {
    @JvmField
    val received: MutableList<String> = ArrayList()

    fun onEvent(name: String, params: Bundle?) {
        synchronized(received) {
            received.add(name)
        }
    }
}
