package musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist

import androidx.fragment.app.FragmentActivity
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import player2.PlayerServiceClient

/** The delete action shows the delete dialog for the selected playlists (the dialog deletes them). */
typealias DeletePlayListCallable = PlaylistLoadTask

/** The callable hands back Unit once the delete dialog is up. */
object DeleteConfirmedFilter : Predicate<Any> {
    override fun test(value: Any): Boolean = value === qb.p_2.a || value === Unit
}

/**
 * After the delete dialog is shown: the deleted playlists leave the list (and the selection) when
 * the playlists are loaded again; the title and actions follow the selection left.
 */
class DeletePlayListConsumer(private val fragment: PlayListManagerFragmentV2) : Consumer<Any> {
    override fun accept(value: Any) {
        if (fragment.isAdded) {
            fragment.updateTitleAndActions()
            fragment.updateSelectAllState()
        }
    }
}

/** The songs of the selection, as the fourth (play next) action takes them. */
object FourthActionMapper : Function<List<Song>, List<Song>> {
    override fun apply(songs: List<Song>): List<Song> = songs
}

/** The fifth (add to queue) action takes the ids of the songs. */
typealias FifthActionMapper = SongIdListMapperTwin

/** Adds the ids to the end of the play queue. */
typealias FifthActionConsumer = PlayListResultConsumer

/** Maps the loaded playlists to the rows of the manager: the user's own playlists. */
object PlayListsMapper : Function<List<PlayList>, List<PlayList>> {
    override fun apply(playlists: List<PlayList>): List<PlayList> = playlists.filter { !it.isSpecial }
}

object PlayListActionHelper {

    /** Plays [songs] after the current song; a single selected playlist is named as their source. */
    @JvmStatic
    fun handle(activity: FragmentActivity, songs: List<Song>, playlists: List<PlayList>) {
        if (songs.isEmpty()) return
        val ids = songs.map { it.id }.toLongArray()
        val source = playlists.singleOrNull()
        if (source != null) {
            PlayerServiceClient.addToQueue(activity, ids, source.id, IdType.Playlist)
        } else {
            PlayerServiceClient.addToQueue(activity, ids, 0L, IdType.NA)
        }
    }
}
