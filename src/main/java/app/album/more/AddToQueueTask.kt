/*
 * Hands the dialog's song ids to PlayerServiceClient.addToQueue, and returns without any call when
 * the dialog received no ids.
 */
package app.album.more

import dev.android.player.framework.data.model.IdType
import player2.PlayerServiceClient

class AddToQueueTask(private val dialog: DorveLioDialog) {

    fun run() {
        val ids = dialog.playlistIds ?: return

        PlayerServiceClient.addToQueue(
            dialog.requireContext(),
            ids,
            0L,
            IdType.NA
        )

    }

}
