/*
 * Stateless mapper that returns a new list without the type 3 playlists, keeping the input order.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist

import dev.android.player.framework.data.model.PlayList

object NonSmartPlaylistFilter : db.h<List<PlayList>, List<PlayList>> {
    override fun apply(list: List<PlayList>): List<PlayList> {
        // Drops the playlists of type 3
        return list.filter { it.type != 3 }
    }
}
