package app.backup3

import android.database.Cursor
import app.backup.mapRows
import app.store.DatabaseHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

// The minified query-observable calls of this folder under their short names:
// s maps each query run's rows to a list, p takes the items of a time span, c waits for the first item.

internal fun Observable<DatabaseHelper.Query>.s(mapper: Function<in Cursor, *>): Observable<List<Any?>> =
    mapRows { cursor -> mapper.apply(cursor) }

internal fun <T : Any> Observable<T>.p(time: Long, unit: TimeUnit): Observable<T> = take(time, unit)

/** The first item, waiting for it; [default] when none comes. */
@Suppress("UNCHECKED_CAST")
internal fun <R : Any> Observable<*>.c(default: R): R = (this as Observable<Any>).blockingFirst(default) as R
