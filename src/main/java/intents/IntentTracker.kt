package intents

import android.content.Intent
import java.util.Collections

/** Intents whose work is still running. */
object IntentTracker {
    private val running: MutableSet<Intent> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun start(intent: Intent) {
        running.add(intent)
    }

    /** Marks the work of [intent] as done. */
    @JvmStatic
    fun complete(intent: Intent?) {
        if (intent != null) {
            running.remove(intent)
        }
    }
}
