package app.cache3

import java.util.concurrent.ConcurrentHashMap

/** The song file names of each cloud playlist, by playlist uuid, as last read from the cloud. */
object UuidCache {
    @JvmField
    val entries: MutableMap<String, List<String>> = ConcurrentHashMap()
}
