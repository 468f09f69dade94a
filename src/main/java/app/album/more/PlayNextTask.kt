/*
 * Passes the dialog's song ids to PlayerServiceClient.enqueue, and does nothing when the dialog
 * holds no ids.
 */
package app.album.more

import dev.android.player.framework.data.model.IdType
import player2.PlayerServiceClient

class PlayNextTask(private val dialog: DorveLioDialog) {

    fun run() {
        val ids = dialog.playlistIds ?: return

        PlayerServiceClient.enqueue(
            dialog.requireContext(),
            ids, 0L,
            IdType.NA
        )

    }

}
