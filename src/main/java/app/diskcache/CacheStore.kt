package app.diskcache

import app.keys.CacheKey
import app.writers.CacheWriter
import java.io.File

/** A disk cache of decoded resources: [onDataReceived] stores an entry, [getCacheFile] finds it. */
interface CacheStore {
    fun onDataReceived(key: CacheKey, writer: CacheWriter)

    /** The file of [key]'s entry, or null when it is not cached. */
    fun getCacheFile(key: CacheKey): File?

    fun clear()
}
