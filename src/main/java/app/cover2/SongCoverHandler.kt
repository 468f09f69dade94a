/*
 * Sets a song's cover to a Uri string on the IO dispatcher. It reloads the song by id, assigns the
 * cover and upserts the song, returning the writer's Boolean.
 */
package app.cover2

import android.app.Activity
import android.net.Uri
import app.AppContextHolder
import app.library.db.LibraryWriter
import mediaquery.MediaQueryHelper.getSongById
import app.prefs.FileLogger
import strings.StringDecoder
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongCoverHandler(val song: Song) : TrackDeleter {
    override fun getId(): Long = song.id
    override suspend fun deleteTrack(activity: Activity, id: Long, uri: Uri): Boolean {
        return withContext(Dispatchers.IO) {
            val existing = getSongById(activity, id)
            // A missing song is first logged with its id to the file logger. The next check then
            // returns false without writing anything.
            if (existing == null) {
                FileLogger.getInstance(AppContextHolder.application).log(
                    StringDecoder.decode("", "") + id
                )
            }
            if (existing != null) {
                existing.cover = uri.toString()
                LibraryWriter.upsertSong(activity, existing)
            } else {
                false
            }
        }
    }
}
