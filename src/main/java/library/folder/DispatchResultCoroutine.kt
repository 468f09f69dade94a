/*
 * Shows loaded directories on FoldersFragment, first reading the folder sort status on the IO
 * dispatcher whenever sortStatus is still null, then calling showDirectories.
 */
package library.folder

import app.storage.CoroutineHelper
import dev.android.player.framework.data.model.Directory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FoldersFragment.dispatchResultCoroutine(
    result: List<Directory>,
    animated: Boolean
) {
    if (sortStatus == null) {
        sortStatus = withContext(Dispatchers.IO) {
            CoroutineHelper.getFolderSortStatus()
        }
    }

    showDirectories(result, animated)
}
