package mappers

import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function

/** Kind 10: puts the count of a playlist's songs on [playList] and hands it on. */
class PlayListMappers(private val playList: PlayList, private val kind: Int) : Function<List<Song>, PlayList> {
    override fun apply(songs: List<Song>): PlayList {
        playList.songCount = songs.size
        return playList
    }
}
