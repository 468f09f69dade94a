/*
 * Keeps the song exclusion records in step with the player library. syncExcludedSongs and
 * updateExclusions first report the affected song ids to ExcludedSongHandler, then change the
 * stored records. updateExclusions inserts missing exclude rows and deletes include rows inside
 * one database transaction and returns how many rows changed. removeExcludedPath deletes the rows
 * for a single path the same way.
 */
package app.fileutil

import android.content.ContentValues
import app.AppContextHolder
import app.backup.drive.DriveQueryMapper
import app.collections2.CollectionUtils3
import app.database2.DatabaseProvider
import app.filter.PredicateAdapter
import app.library.db.StringBatchWriter
import app.media.query.MediaLambda
import app.sqlite.SQLiteQueryBuilder
import app.ui.artistmanager.ContainsFunction
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.l_2
import music.library.MusicRepository as PlayerServiceClient
import songs.ExcludedSongHandler
import strings.StringDecoder
import java.util.Collections
import java.util.stream.Collectors

internal object SongExclusions {
    fun syncExcludedSongs(songsId: MutableList<String>) {
        // A hash set gives constant-time membership checks in the filter and merges duplicate ids.
        val ids = CollectionUtils3.toHashSet(songsId)
        // blockingFirst blocks the calling thread. If the timeout elapses, the empty fallback
        // makes it return emptyList, so nothing is reported as excluded.
        val excluded = (PlayerServiceClient.Holder.loadSongs(false)
            .timeout(3L, l_2.a, Observable.empty())
            .blockingFirst(emptyList()) as List<*>)
            .parallelStream()
            .filter(PredicateAdapter(ContainsFunction(ids, 2), 3))
            .mapToLong(LongValueFunctionAdapter(MediaLambda(10)))
            .toArray()
        ExcludedSongHandler.onExcluded(excluded)

        StringBatchWriter.getInstance()
        StringBatchWriter.insertBatch(AppContextHolder.application, songsId)
    }

    @JvmStatic
    fun updateExclusions(excludes: MutableList<String>, includes: MutableList<String>): Int {
        var result = 0
        // This runs before the transaction begins, so a later database failure does not undo it.
        ExcludedSongHandler.onExcluded(
            CollectionUtils3.toLongArray(
                excludes.stream()
                    .flatMap(DriveQueryMapper(4)::invoke)
                    .map(Song::id)
                    .collect(Collectors.toList())
            )
        )
        StringBatchWriter.getInstance()
        val InstanceFile = DatabaseProvider.getDatabase(AppContextHolder.application)
        val transaction = InstanceFile.beginTransaction()

        val projection = arrayOf(StringDecoder.i("", ""))
        val selectionClause = StringDecoder.i("", "")
        try {
            for (excludedSong in excludes) {
                val selectionArgs = arrayOf<Any?>(excludedSong)
                val query = SQLiteQueryBuilder(StringDecoder.i("", ""))
                query.columns = projection
                query.selection = selectionClause
                query.selectionArgs = selectionArgs
                val frags = query.build()
                val cursor = InstanceFile.query(frags)
                // A row that already matches is skipped, so only missing excludes are inserted and
                // counted.
                if (cursor != null && cursor.moveToNext()) {
                    cursor.close()
                } else {
                    cursor?.close()
                    val x = ContentValues()
                    x.put(StringDecoder.i("", ""), excludedSong)
                    x.put(StringDecoder.i("", ""), 1)
                    val matchName = InstanceFile.insert(
                        StringDecoder.i("", ""),
                        5,
                        x
                    )
                    StringDecoder.i("", "")
                    StringDecoder.i("", "")
                    // Only a positive row id counts. For example, excludes [a, b] with a already
                    // stored, plus one include that deletes one row, returns 2.
                    if (matchName > 0) result++
                }
            }
            val projection2 = StringDecoder.i("", "")
            for (includedSong in includes) {
                val selectionArgs =
                    arrayOf(includedSong)
                val InstanceSong = InstanceFile.delete(
                    StringDecoder.i("", ""),
                    projection2,
                    *selectionArgs
                )
                result = result + InstanceSong
            }

            // This is reached only when every query, insert and delete returned without throwing.
            // end runs in finally in every case.
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }

        StringDecoder.i("", "")
        StringDecoder.i("", "")
        return result
    }

    /**
     * The number of deleted rows is ignored. The call has no result and does not report to
     * ExcludedSongHandler.
     */
    fun removeExcludedPath(path: String) {
        StringDecoder.i("", "")
        StringDecoder.i("", "")
        val removedExcludeInclude = Collections.singletonList(path)

        StringBatchWriter.getInstance()

        val InstanceFile = DatabaseProvider.getDatabase(AppContextHolder.application)
        val transaction = InstanceFile.beginTransaction()
        try {
            val projection = StringDecoder.i("", "")
            for (filePath in removedExcludeInclude) {
                val selectionArgs =
                    arrayOf(filePath)
                InstanceFile.delete(StringDecoder.i("", ""), projection, *selectionArgs)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }
}
