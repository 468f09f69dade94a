package app.dispatch4

import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function
import music.library.AppGlobals

/** Maps the library's songs to their folders (hidden ones marked), for the scan-folder screen. */
class LibraryMapper(private val kind: Int) : Function<Any, List<Directory>> {
    override fun apply(value: Any): List<Directory> =
        AppGlobals.getInstance().repository.directoriesOf((value as List<*>).filterIsInstance<Song>())
}
