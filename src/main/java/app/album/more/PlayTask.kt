/*
 * A suspend function object that preloads the dialog's song ids through DorveLioUtils and then
 * opens the player screen if the dialog still has a context.
 */
package app.album.more

import app.nav.AppNavigator
import dorvelio.DorveLioUtils
import kotlinx.coroutines.CoroutineScope

class PlayTask(private val dialog: DorveLioDialog) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val ids = dialog.playlistIds ?: return
        DorveLioUtils.preloadSongs(ids)

        if (dialog.context != null) {
            AppNavigator.openPlayer(dialog.context!!)
        }

    }

}
