package app.cache

import java.util.concurrent.ConcurrentHashMap

/** Strings kept for reuse while the app runs, by key. */
object StringCache {
    @JvmField
    val map: ConcurrentHashMap<String, String> = ConcurrentHashMap()
}
