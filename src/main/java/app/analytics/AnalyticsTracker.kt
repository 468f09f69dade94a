package app.analytics

import org.json.JSONObject
import java.io.File
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/** The crash reporter's custom keys of the session [sessionId]; [writer] stores them with the session. */
class AnalyticsTracker(@JvmField val sessionId: String, @JvmField val writer: KeysWriter) {

    /** The keys as they are set. */
    class KeyStore {
        @JvmField
        val keyValues: MutableMap<String, String> = HashMap()
    }

    /**
     * One set of keys ([isInternal]: the reporter's own ones) of [tracker]: [map] is marked while changes
     * wait to be written, [queued] holds the write that is waiting to run.
     */
    class Holder(@JvmField val tracker: AnalyticsTracker, @JvmField val isInternal: Boolean) {
        @JvmField
        val map = AtomicMarkableReference(KeyStore(), false)

        @JvmField
        val queued = AtomicReference<Runnable?>(null)
    }

    /** Writes the keys of a session as JSON into its folder under [root]. */
    class KeysWriter(private val root: File) {
        fun write(sessionId: String, keys: Map<String, String>, isInternal: Boolean) {
            val dir = File(root, sessionId)
            dir.mkdirs()
            File(dir, if (isInternal) "internal-keys" else "keys").writeText(JSONObject(keys).toString())
        }
    }
}
