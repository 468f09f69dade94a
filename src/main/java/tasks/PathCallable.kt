package tasks

import androidx.fragment.app.Fragment
import app.library.db.PlaylistRepository
import strings.StringDecoder
import java.util.concurrent.Callable

/** Work on song paths off the main thread; [kind] 1 adds [paths] to the playlist that the fragment [target] edits. */
class PathCallable(private val kind: Int, private val target: Any, private val paths: List<String>) : Callable<Any> {

    override fun call(): Any = when (kind) {
        1 -> {
            val playlistId = (target as Fragment).requireArguments().getLong(StringDecoder.decode("", ""))
            PlaylistRepository.addSongs(playlistId, paths.toMutableList())
        }
        else -> paths.size
    }
}
