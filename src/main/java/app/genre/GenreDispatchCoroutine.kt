/*
 * Hands a loaded genre list to the fragment inside its lifecycle scope, filling the fragment's
 * sort status first if it is still unset.
 */
package app.genre

import androidx.lifecycle.lifecycleScope
import app.storage.CoroutineHelper
import dev.android.player.framework.data.model.Genre
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun GenresFragment.dispatchResult(items: List<Genre>, autoscroll: Boolean): Job {
    return lifecycleScope.launch {
        // The saved sort order is read once, off the main thread.
        if (sortStatus == null) {
            sortStatus = withContext(Dispatchers.IO) { CoroutineHelper.savedSortStatus() }
        }
        // Runs after the status read, so the adapter's index key reflects the saved sort.
        updateGenres(items, autoscroll)
    }
}
