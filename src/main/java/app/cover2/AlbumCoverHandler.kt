/*
 * Sets an album's cover to a Uri string on the IO dispatcher. It reloads the album by id, assigns
 * the cover and upserts the album, and the Boolean result tells the caller whether the write
 * happened.
 */
package app.cover2

import android.app.Activity
import android.net.Uri
import app.library.db.LibraryWriter
import mediaquery.MediaQueryHelper.getAlbumById
import dev.android.player.framework.data.model.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumCoverHandler(val album: Album) : TrackDeleter {
    override fun getId(): Long = album.id
    override suspend fun deleteTrack(activity: Activity, id: Long, uri: Uri): Boolean {
        return withContext(Dispatchers.IO) {
            val existing = getAlbumById(activity, id)
            // When no album is found, the method returns false and writes nothing. Otherwise the
            // result is whatever upsertAlbum reports.
            if (existing != null) {
                existing.cover = uri.toString()
                LibraryWriter.upsertAlbum(activity, existing)
            } else {
                false
            }
        }
    }
}
