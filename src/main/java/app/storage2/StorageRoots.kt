package app.storage2

import android.content.Context

/** Where a storage scan starts and how deep it walks. */
interface StorageRoots {
    fun roots(context: Context): Set<String>

    fun maxDepth(): Int
}
