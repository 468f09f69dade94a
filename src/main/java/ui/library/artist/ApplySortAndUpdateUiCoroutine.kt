/*
 * Suspending step that passes the fragment's artist list to showArtists without requesting a
 * refresh.
 */
package ui.library.artist

import dev.android.player.framework.data.model.Artist

class ApplySortAndUpdateUiCoroutine(
    private val fragment: ArtistsFragment,
    private val artists: ArrayList<Artist>
) {

    suspend fun run() {
        fragment.showArtists(artists, false)
    }
}
