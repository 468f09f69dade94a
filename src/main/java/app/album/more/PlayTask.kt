package app.album.more

import app.nav.AppNavigator
import dorvelio.DorveLioUtils

class PlayTask(private val dialog: DorveLioDialog) {

    suspend fun run() {
        val ids = dialog.playlistIds ?: return
        DorveLioUtils.preloadSongs(ids)

        if (dialog.context != null) {
            AppNavigator.openPlayer(dialog.context!!)
        }

    }

}
