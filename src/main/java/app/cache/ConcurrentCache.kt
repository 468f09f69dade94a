package app.cache

import app.cache3.UuidCache

/** Reads the cached song file names of cloud playlists. */
object ConcurrentCache {
    /** The cached song file names of the playlist [uuid], or null when not cached. */
    @JvmStatic
    fun lookup(uuid: String?): List<String>? = uuid?.let { UuidCache.entries[it] }
}
