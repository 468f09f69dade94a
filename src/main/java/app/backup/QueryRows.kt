package app.backup

import android.database.Cursor
import app.store.DatabaseHelper
import io.reactivex.rxjava3.core.Observable

/** Each emitted query run and its rows read by [mapper], as a list. */
fun <T> Observable<DatabaseHelper.Query>.mapRows(mapper: (Cursor) -> T): Observable<List<T>> =
    map { query ->
        val rows = ArrayList<T>()
        query.run()?.use { cursor ->
            while (cursor.moveToNext()) {
                rows.add(mapper(cursor))
            }
        }
        rows
    }

/** The first item, waiting for it; [default] when none comes. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.firstOrDefault(default: Any): Any =
    (this as Observable<Any>).blockingFirst(default)
