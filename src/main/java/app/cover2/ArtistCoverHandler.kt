/*
 * Replaces an artist's stored cover with a Uri string on the IO dispatcher. It queries the artist
 * row by id through a support SQLite query and maps the first row to an Artist with
 * artistFromCursor. It then sets the cover and writes the artist back through upsertArtist.
 */
package app.cover2

import android.app.Activity
import android.net.Uri
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.database2.DatabaseProvider
import app.library.db.LibraryWriter
import app.media.query2.artistFromCursor
import strings.StringDecoder
import dev.android.player.framework.data.model.Artist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtistCoverHandler(val artist: Artist) : TrackDeleter {
    override fun getId(): Long = artist.id
    override suspend fun deleteTrack(activity: Activity, id: Long, uri: Uri): Boolean {
        return withContext(Dispatchers.IO) {
            // Load the artist row by id; a failed query is logged and treated as not found
            val existing = try {
                val database = DatabaseProvider.getDatabase(activity)
                val query = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
                    .selection(StringDecoder.decode("", ""), arrayOf(id.toString()))
                    .create()
                // A null cursor or an empty result yields null, so an unknown id ends in false
                // rather than an exception. The use block closes the cursor on every path.
                database.query(query)?.use { cursor ->
                    if (cursor.moveToFirst()) artistFromCursor(cursor, false) else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (existing != null) {
                existing.cover = uri.toString()
                // The Boolean from upsertArtist becomes the method's result.
                LibraryWriter.upsertArtist(activity, existing)
            } else {
                false
            }
        }
    }
}
