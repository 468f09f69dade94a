/*
 * Gives every instance for the same file name one shared ReentrantLock, and opens a JsonFileSource
 * on request.
 */
package filecache

import app.json.io.JsonFileSource
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

class FileLockCache(filename: String, createStore: Boolean) {

    @Suppress("unused")
    val store: JsonFileSource?

    val lock: ReentrantLock

    init {
        // Locking the companion makes lookup and insert atomic, so one name never gets two locks.
        // Entries are never removed.
        lock = synchronized(FileLockCache) {
            locks[filename] ?: ReentrantLock().also { locks[filename] = it }
        }
        store = if (createStore) JsonFileSource(filename) else null
    }

    companion object {

        // One lock per file name, shared by every instance in the process
        @JvmField
        val locks = LinkedHashMap<String, ReentrantLock>()
    }

}
