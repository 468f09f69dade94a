/*
 * Stateless mapper that turns a song list into their ids, with the same order and size.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist

import dev.android.player.framework.data.model.Song

object SongIdListMapper : db.h<List<Song>, List<Long>> {
    override fun apply(list: List<Song>): List<Long> {
        return list.map { (it.id) }
    }
}
