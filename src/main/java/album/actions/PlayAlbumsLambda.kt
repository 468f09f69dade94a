/*
 * Shows the loading dialog and asks PlayerServiceClient, on the IO dispatcher, to play every song
 * id from fragment.getAlbumSongIds() with the arguments 0 and 0L. It then dismisses the dialog and
 * opens the player screen.
 */
package album.actions

import androidx.appcompat.app.AppCompatActivity
import dev.android.player.framework.data.model.IdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.loading.LoadingDialogController
import nav.openPlayer
import player2.PlayerServiceClient

internal class PlayAlbumsLambda(
    private val activity: AppCompatActivity,
    private val fragment: AlbumsManagerFragment
) {

    suspend operator fun invoke() {
        LoadingDialogController.showDefault(activity)
        withContext(Dispatchers.IO) {
            PlayerServiceClient.play(
                fragment.getAlbumSongIds().toLongArray(),
                0,
                0L,
                IdType.NA,
                false
            )
        }
        // withContext suspends until play returns, so dismissal and navigation happen after it on
        // the caller's context.
        LoadingDialogController.dismiss()
        fragment.requireContext().openPlayer()
    }
}
