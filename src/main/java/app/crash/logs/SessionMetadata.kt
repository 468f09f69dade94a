package app.crash.logs

import app.crash.workers.Workers
import filestore.FileStore
import org.json.JSONObject
import java.io.File

/** The custom keys of one session, written to disk on the disk-write worker. */
class SessionMetadata(val sessionId: String, val fileStore: FileStore, val workers: Workers) {
    private val keys = LinkedHashMap<String, String>()

    fun setKey(key: String, value: String) {
        val snapshot = synchronized(keys) {
            keys[key] = value
            JSONObject(keys as Map<*, *>).toString()
        }
        workers.diskWrite.submit(Runnable {
            runCatching { File(fileStore.filesDir, "keys_$sessionId.json").writeText(snapshot) }
        })
    }
}
