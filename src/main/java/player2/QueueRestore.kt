package player2

import android.content.ContentResolver
import android.content.ContentValues
import android.database.DatabaseUtils
import android.net.Uri
import app.mediacache.CacheConfig
import app.mediacache.CompositeFilter
import app.store.BRActivityEmitContinuation
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import music.library.AppGlobals

// What QueuePersister reads when no saved queue can be restored: the app's own provider tables and
// the library songs that pass the media filters.

/** One query of the app's provider; [query] runs it and answers its rows. */
class ProviderQuery(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val projection: Array<String>?,
    private val selection: String?,
    private val selectionArgs: Array<String>?
) {
    fun query(): List<ContentValues> {
        val rows = ArrayList<ContentValues>()
        resolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val row = ContentValues()
                DatabaseUtils.cursorRowToContentValues(cursor, row)
                rows.add(row)
            }
        }
        return rows
    }
}

/** The query of [uri] as a stream; it runs on the subscribing thread. */
fun BRActivityEmitContinuation.flow(
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?
): Observable<ProviderQuery> =
    Observable.fromCallable { ProviderQuery(contentResolver, uri, projection, selection, selectionArgs) }

/**
 * The library songs for a first queue: those that pass the size, duration and hidden-file filters
 * of [config] and whose path no row of [folders] or [files] names (as the path or a parent folder).
 */
fun AppGlobals.collectSongs(folders: List<ContentValues>, files: List<ContentValues>, config: CacheConfig): List<Song> {
    val filter = CompositeFilter(config)
    val excluded = (folders + files)
        .flatMap { row -> row.valueSet().mapNotNull { it.value as? String } }
        .filter { it.isNotEmpty() }
    return getAllSongs(false).filter { song ->
        val path = song.path
        filter.accept(song) && (path == null || excluded.none { path == it || path.startsWith("$it/") })
    }
}
