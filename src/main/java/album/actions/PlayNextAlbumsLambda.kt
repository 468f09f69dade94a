/*
 * Shows the loading dialog, enqueues every song id from fragment.getAlbumSongIds() through
 * PlayerServiceClient on the IO dispatcher, then dismisses the dialog without opening the player
 * screen.
 */
package album.actions

import androidx.appcompat.app.AppCompatActivity
import dev.android.player.framework.data.model.IdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.loading.LoadingDialogController
import player2.PlayerServiceClient

internal class PlayNextAlbumsLambda(
    private val activity: AppCompatActivity,
    private val fragment: AlbumsManagerFragment
) {

    suspend operator fun invoke() {
        LoadingDialogController.showDefault(activity)
        withContext(Dispatchers.IO) {
            PlayerServiceClient.enqueue(
                activity,
                fragment.getAlbumSongIds().toLongArray(),
                0L,
                IdType.NA
            )
        }
        // withContext suspends until enqueue returns, so the dialog stays up for the whole IO
        // call.
        LoadingDialogController.dismiss()
    }
}
