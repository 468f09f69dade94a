package tasks

import app.library.db.PlaylistRepository
import dev.android.player.framework.data.model.Song
import java.util.concurrent.Callable

/** Kind 1: whether the song is in the favourites playlist. */
class SongTask(private val song: Song, private val kind: Int) : Callable<Boolean> {
    override fun call(): Boolean = PlaylistRepository.containsSong(song.path)
}
