/*
 * Adds the fragment's genre song ids to the player through PlayerServiceClient.enqueue. A loading
 * dialog is shown while the call runs on the IO dispatcher, and unlike GenrePlayAction it never
 * opens the player screen.
 */
package genre

import androidx.appcompat.app.AppCompatActivity
import dev.android.player.framework.data.model.IdType
import app.loading.LoadingDialogController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player2.PlayerServiceClient

internal class GenrePlayNextAction(
    private val activity: AppCompatActivity,
    private val fragment: GenresManagerFragment
) {

    suspend operator fun invoke() {
        LoadingDialogController.showDefault(activity)
        withContext(Dispatchers.IO) {
            GenrePlayNextTask(
                activity,
                fragment
            ).invoke()
        }
        // This line is reached only after enqueue returns, because withContext suspends this
        // coroutine until its block finishes.
        LoadingDialogController.dismiss()
    }

    private class GenrePlayNextTask(
        private val activity: AppCompatActivity,
        private val fragment: GenresManagerFragment
    ) {

        operator fun invoke() = PlayerServiceClient.enqueue(
            activity,
            GenresManagerFragment.getSongIds(fragment).toLongArray(),
            0L,
            IdType.NA
        )
    }
}
