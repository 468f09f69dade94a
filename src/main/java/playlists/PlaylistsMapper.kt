package playlists

import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.functions.Function

/** The playlists to recommend, in random order. */
class PlaylistsMapper(private val kind: Int) : Function<List<PlayList>, List<PlayList>> {
    override fun apply(playlists: List<PlayList>): List<PlayList> = playlists.shuffled()
}
