package ui.library.artist

import app.storage.CoroutineHelper
import dev.android.player.framework.data.model.Artist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DispatchResultCoroutine(
    private val fragment: ArtistsFragment,
    private val artists: List<Artist>,
    private val refresh: Boolean
) {

    suspend fun run() {
        // Load the sort status off the main thread the first time it is needed
        if (fragment.sortStatus == null) {
            fragment.sortStatus = withContext(Dispatchers.IO) {
                CoroutineHelper.currentSortStatus()
            }
        }
        fragment.showArtists(this.artists, refresh)
    }
}
