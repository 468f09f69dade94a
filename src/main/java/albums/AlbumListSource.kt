package albums

import dev.android.player.framework.data.model.Album
import java.util.concurrent.Callable
import music.library.AppGlobals

/** The albums, read again from the media store when called ([kind] is the caller's kind number). */
class AlbumListSource(private val kind: Int) : Callable<List<Album>> {
    override fun call(): List<Album> {
        val library = AppGlobals.getInstance()
        library.invalidate()
        return library.observeAlbums().blockingFirst()
    }
}
