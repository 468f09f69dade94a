/*
 * Rx mapping function that turns a song list into their ids, keeping order and duplicates.
 */
package app.album.more

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function

object SongIdListMapper2 : Function<List<Song>, List<Long>> {

    override fun apply(songs: List<Song>): List<Long> {
        return songs.map { song -> song.id }
    }

}
