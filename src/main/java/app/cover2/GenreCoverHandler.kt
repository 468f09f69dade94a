/*
 * Stores a Uri string as a genre's cover on the IO dispatcher. It looks the genre up by id with a
 * support SQLite query and maps the first row with genreFromCursor. It then sets the cover and
 * writes the genre back through upsertGenre, returning that call's Boolean.
 */
package app.cover2

import android.app.Activity
import android.net.Uri
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.database2.DatabaseProvider
import app.library.db.LibraryWriter
import app.media.query2.genreFromCursor
import strings.StringDecoder
import dev.android.player.framework.data.model.Genre
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenreCoverHandler(val genre: Genre) : TrackDeleter {
    override fun getId(): Long = genre.id
    override suspend fun deleteTrack(activity: Activity, id: Long, uri: Uri): Boolean {
        return withContext(Dispatchers.IO) {
            // Load the genre row by id; a failed query is logged and treated as not found
            val existing = try {
                val database = DatabaseProvider.getDatabase(activity)
                val query = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
                    .selection(StringDecoder.decode("", ""), arrayOf(id.toString()))
                    .create()
                // Only the first row is read. A null cursor or no rows gives null, which ends in
                // false. The use block closes the cursor even if mapping throws, and the catch
                // then turns that failure into null.
                database.query(query)?.use { cursor ->
                    if (cursor.moveToFirst()) genreFromCursor(cursor, false) else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (existing != null) {
                existing.cover = uri.toString()
                LibraryWriter.upsertGenre(activity, existing)
            } else {
                false
            }
        }
    }
}
