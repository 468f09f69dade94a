package app.storage2

import android.content.Context
import selection.SelectionState
import java.io.File

open class MediaStoreRoots(config: SelectionState) : StorageScanner(config) {
    override fun roots(context: Context): Set<String> {
        return queryMediaPaths(context).map { it.substring(0, it.lastIndexOf(File.separator)) }.toSet()
    }
    override fun maxDepth(): Int = 0
}
