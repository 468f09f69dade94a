package selection

import java.util.LinkedHashSet

/**
 * What a folder scan looks at: the folders to walk, the file extensions that count as audio and
 * the folders to skip. [getSelected] gives the extensions, [getRecent] the skipped folders.
 */
class VolumeScanConfig(builder: Builder) : SelectionState {
    val paths: Set<String> = builder.paths ?: builder.folders ?: emptySet()
    val extensions: Set<String> = builder.extensions ?: emptySet()
    val excludedPaths: Set<String> = builder.excludedPaths ?: emptySet()
    val scanMode: Int = if (builder.scanMode != 0) builder.scanMode else builder.mode
    val filter: Any? = builder.filter
    val recursive: Boolean = builder.recursive
    val enabled: Boolean = builder.enabled

    override fun getSelected(): LinkedHashSet<String> = LinkedHashSet(extensions)

    override fun getRecent(): LinkedHashSet<String> = LinkedHashSet(excludedPaths)

    class Builder {
        var paths: Set<String>? = null
        var folders: Set<String>? = null
        var extensions: Set<String>? = null
        var excludedPaths: Set<String>? = null
        var mode: Int = 0
        var scanMode: Int = 0
        var filter: Any? = null
        var recursive: Boolean = true
        var enabled: Boolean = true
    }
}
