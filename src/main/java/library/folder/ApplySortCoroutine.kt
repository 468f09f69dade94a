/*
 * Passes the given directories to showDirectories with animation turned off.
 */
package library.folder

import dev.android.player.framework.data.model.Directory

internal suspend fun FoldersFragment.applySortCoroutine(it: ArrayList<Directory>) {
    showDirectories(it, false)
}
