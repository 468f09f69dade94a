/*
 * Starts playback of the fragment's genre song ids and then opens the player screen. A loading
 * dialog stays visible while the play request runs on the IO dispatcher.
 */
package genre

import androidx.appcompat.app.AppCompatActivity
import dev.android.player.framework.data.model.IdType
import app.loading.LoadingDialogController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.nav.AppNavigator
import player2.PlayerServiceClient

internal class GenrePlayAction(
    private val activity: AppCompatActivity,
    private val fragment: GenresManagerFragment
) {

    suspend operator fun invoke() {
        LoadingDialogController.showDefault(activity)
        // withContext suspends until PlayerServiceClient.play returns. The dialog is therefore
        // dismissed, and the player opened, only after the request has been made.
        withContext(Dispatchers.IO) {
            GenrePlayTask(
                fragment
            ).invoke()
        }
        LoadingDialogController.dismiss()
        AppNavigator.openPlayer(fragment.requireContext())
    }

    private class GenrePlayTask(
        private val fragment: GenresManagerFragment
    ) {

        operator fun invoke() = PlayerServiceClient.play(
            GenresManagerFragment.getSongIds(fragment).toLongArray(),
            0,
            0L,
            IdType.NA,
            false
        )
    }
}
