package app.mediastore

import android.content.Context
import app.media.query.MediaLoader
import dev.android.player.framework.data.model.Album
import io.reactivex.rxjava3.core.Single

/** The albums as the media store lists them, read when the caller waits for them. */
object AlbumLoader {
    @JvmStatic
    fun loadAlbums(context: Context): Single<List<Album>> = Single.fromCallable { MediaLoader.getAlbums(context) }
}
