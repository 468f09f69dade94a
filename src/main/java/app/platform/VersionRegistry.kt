package app.platform

/** The library versions that the app reports, shared by the whole process. */
class VersionRegistry {
    private val versions = LinkedHashSet<Any>()

    fun register(version: Any) {
        synchronized(versions) {
            versions.add(version)
        }
    }

    fun getVersions(): Set<Any> = synchronized(versions) { LinkedHashSet(versions) }

    companion object {
        @JvmField
        @Volatile
        var instance: VersionRegistry? = null
    }
}
