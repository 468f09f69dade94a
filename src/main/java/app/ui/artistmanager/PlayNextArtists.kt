/*
 * Shows a loading dialog and adds the songs collected from the fragment to the player's queue.
 * Then it closes the dialog and, unlike PlayArtists, stays on the current screen.
 */
package app.ui.artistmanager

import androidx.appcompat.app.AppCompatActivity
import app.loading.LoadingDialogFragment
import dev.android.player.framework.data.model.IdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player2.PlayerServiceClient

internal class PlayNextArtists(
    private val activity: AppCompatActivity,
    private val fragment: ArtistsManagerFragment
) {

    suspend operator fun invoke() {
        LoadingDialogFragment.controller.showDefault(activity)

        // The enqueue call runs on the IO dispatcher, and the dialog closes only after it returns.
        withContext(Dispatchers.IO) {
            PlayerServiceClient.enqueue(activity,
                collectSongIds(fragment).toLongArray(), 0L, IdType.NA
            )
        }

        LoadingDialogFragment.controller.dismiss()
    }
}
