/*
 * Starts playback of the given song through the player service client.
 */
package app.hidden.ui

import android.view.View
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import player2.PlayerServiceClient

/** Plays a song of the hidden-songs list. */
object PlayerHelper {
    @JvmStatic
    fun playSongFromAlbum(sharedElementPairs: Any?, position: Int, song: Song, view: View) {
        // A one-item id array with start index 0 makes playback begin at this song.
        PlayerServiceClient.play(longArrayOf(song.id), 0, -1L, IdType.NA, false)
    }
}
