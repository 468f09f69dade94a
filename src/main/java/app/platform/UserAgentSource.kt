package app.platform

/** The user agent built from the library versions: the registered [entries] and those in [registry]. */
class UserAgentSource(private val entries: Set<Any?>, private val registry: VersionRegistry?) {
    fun userAgent(): String {
        val parts = ArrayList<String>()
        for (entry in entries) {
            if (entry is VersionEntry) parts.add(entry.libraryName + "/" + entry.version)
        }
        registry?.getVersions()?.forEach { version ->
            if (version is VersionEntry) parts.add(version.libraryName + "/" + version.version)
        }
        return parts.joinToString(" ")
    }
}
