/*
 * Shows a loading dialog and plays every song collected from the fragment, starting at index 0 and
 * position 0. It then closes the dialog and opens the queue screen.
 */
package app.ui.artistmanager

import androidx.appcompat.app.AppCompatActivity
import app.loading.LoadingDialogFragment
import app.nav.AppNavigator
import dev.android.player.framework.data.model.IdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player2.PlayerServiceClient

internal class PlayArtists(
    private val activity: AppCompatActivity,
    private val fragment: ArtistsManagerFragment
) {

    suspend operator fun invoke() {
        LoadingDialogFragment.controller.showDefault(activity)

        // The play call runs off the main thread, and the dialog closes only after it returns.
        withContext(Dispatchers.IO) {
            PlayerServiceClient.play(
                collectSongIds(fragment).toLongArray(),
                0,
                0L,
                IdType.NA,
                false
            )
        }
        LoadingDialogFragment.controller.dismiss()
        AppNavigator.openQueue(activity)
    }
}
