/*
 * Moves songs to the app's trash and then removes them from playback and the library. Stored ids
 * are first collected per path in chunked queries. Then one trash row per song is inserted inside
 * a single transaction, with increasing timestamps. Finally the ids are removed from the player
 * queue, and the paths are removed from the media query store and from playlists. The last steps
 * run even when the lookup or the inserts throw, because both catch blocks swallow exceptions.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.appcompat.app.AppCompatActivity
import app.database2.DatabaseProvider
import mediaquery.MediaQueryHelper
import app.library.db.PlaylistRepository
import player2.PlayerServiceClient
import app.AppContextHolder
import dev.android.player.framework.data.model.Song
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import strings.StringDecoder

/**
 * Body of DeleteSongCompat.moveToTrash: looks up the ids stored for each song path,
 * writes one trash entry per song, then updates the play queue and the library.
 */
class MoveToTrashLambda(
    private val songPaths: List<String>,
    private val songs: List<Song>,
    private val activity: AppCompatActivity,
    private val songIds: List<Long>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Ids per path, queried in chunks of 300 bind arguments; a chunk that fails is skipped.
        val uidsByPath: Map<String, List<Long>> =
            if (songPaths.isEmpty()) emptyMap()
            else {
                // LinkedHashMap keeps paths in the order the rows arrive; repeated rows for a path
                // append to its list.
                val out = LinkedHashMap<String, MutableList<Long>>()
                val db = DatabaseProvider.getDatabase(AppContextHolder.context)
                songPaths.chunked(300).forEach { chunk ->
                    try {
                        // One "?" per path in the chunk, so each path is passed as a bind argument
                        // and not spliced into the SQL.
                        val placeholders =
                            chunk.joinToString(prefix = "", separator = StringDecoder.decode("", ""), postfix = "") { "?" }
                        val sql =
                            (StringDecoder.decode("", "") + placeholders + StringDecoder.decode("", "")).trimIndent()
                        // use() closes the cursor even if reading a row throws.
                        db.rawQuery(sql, *chunk.toTypedArray())?.use { cursor ->
                            val id = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                            val path = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                            while (cursor.moveToNext()) {
                                val uid = cursor.getLong(id)
                                val p = cursor.getString(path)
                                out.getOrPut(p) { ArrayList() }.add(uid)
                            }
                        }
                    } catch (e: Exception) {
                        // Paths of a failed chunk get no entry, so their trash rows are written
                        // without ids.
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        chunk.size
                    }
                }
                out
            }

        val db = DatabaseProvider.getDatabase(AppContextHolder.context)
        val transaction = db.beginTransaction()
        try {
            // The timestamp rises by 1 per song, so every row gets a distinct value in iteration
            // order; three songs at time T get T, T+1 and T+2.
            var deletedAt = System.currentTimeMillis()
            rb.q_2.X(songs).forEach { song ->
                val uids = uidsByPath[song.path]
                val cv =
                    ContentValues().apply {
                        // All ids found for the path are joined into one value; a path with no
                        // lookup entry stores an empty string.
                        put(StringDecoder.decode("", ""), uids?.joinToString(StringDecoder.decode("", "")) ?: "")
                        put(StringDecoder.decode("", ""), song.id)
                        put(StringDecoder.decode("", ""), song.path)
                        put(StringDecoder.decode("", ""), deletedAt)
                    }
                db.insert(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_NONE, cv)
                deletedAt += 1
            }
            // This is reached only when no insert threw; end() in finally runs either way.
            transaction.markSuccessful()
        } catch (e: Exception) {
            StringDecoder.decode("", "")
        } finally {
            transaction.end()
        }

        // The queue is pruned by song id, while the steps below work on paths.
        val deletedIdsArray: LongArray = songIds.toLongArray()
        PlayerServiceClient.removeSongsFromQueue(deletedIdsArray)
        MediaQueryHelper.deleteByPaths(activity, songPaths)
        PlaylistRepository.removePaths(songPaths.toMutableList<String?>())
    }
}
