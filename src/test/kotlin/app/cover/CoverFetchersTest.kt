/*
 * Runs the cover fetchers outside Glide, through a DataCallback that records each call. Genre and
 * artist fetchers whose cover cannot be opened must each report exactly one failure. A song's
 * fetcher must read its cover address from its own row of the library. The library's provider is
 * replaced by an in-memory SQLite table, which answers the content resolver's query. Each address
 * in the table has a registered stream to open.
 */
package app.cover

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import app.database.ProviderContract
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import java.io.InputStream

/** The cover fetchers as Glide runs them: genre and artist covers that can't be opened, and a song's cover read from the library. */
@RunWith(RobolectricTestRunner::class)
class CoverFetchersTest {
    @Test
    fun aCoverThatCannotBeOpenedFailsItsLoadOnce() {
        val calls = mutableListOf<String>()
        // Kept only for the printout; the assertion checks the order and kind of the calls.
        val failures = mutableListOf<Exception>()
        val callback = object : DataFetcher.DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) { calls += "ready" }
            override fun onLoadFailed(e: Exception) { calls += "failed"; failures += e }
        }
        // Both fetchers share one callback, so the expected two "failed" entries mean one failure
        // each and no "ready" from either.
        GenreCoverLoader.GenreCoverFetcher(Genre().apply { id = 1 }).loadData(Priority.NORMAL, callback)
        ArtistCoverLoader.ArtistCoverFetcher(Artist().apply { id = 1 }).loadData(Priority.NORMAL, callback)
        println("cover loads failed with $failures")
        assertEquals(listOf("failed", "failed"), calls)
    }

    @Test
    fun aSongWithoutItsCoverTakesTheCoverOfItsOwnRow() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // A null path gives an in-memory database, so no file is left behind.
        val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE musics (_id INTEGER PRIMARY KEY, cover_url TEXT)")
            // Two rows with different covers: a fetcher reading the wrong row would load "cover 1"
            // instead of "cover 2".
            execSQL("INSERT INTO musics VALUES (1, 'content://covers/1'), (2, 'content://covers/2')")
        }
        // The library's songs as its provider hands them: each query runs on the table
        shadowOf(resolver).setCursor(ProviderContract.Songs.CONTENT_URI, object : BaseCursor() {
            lateinit var rows: Cursor
            override fun setQuery(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) {
                // The resolver's projection, selection and sort are run against the table, so the
                // fetcher's own selection decides which row comes back.
                rows = db.query("musics", projection, selection, selectionArgs, null, null, sortOrder)
            }
            // Only these four cursor calls are forwarded to the table's rows.
            override fun moveToFirst() = rows.moveToFirst()
            override fun getColumnIndexOrThrow(columnName: String) = rows.getColumnIndexOrThrow(columnName)
            override fun getString(columnIndex: Int) = rows.getString(columnIndex)
            override fun close() = rows.close()
        })
        (1..2).forEach { shadowOf(resolver).registerInputStream(Uri.parse("content://covers/$it"), "cover $it".byteInputStream()) }
        val loaded = mutableListOf<String>()
        SongCoverLoader.SongCoverFetcher(Song().apply { id = 2 }).loadData(Priority.NORMAL, object : DataFetcher.DataCallback<InputStream> {
            // A null stream would throw here rather than be recorded.
            override fun onDataReady(data: InputStream?) { loaded += data!!.reader().readText() }
            override fun onLoadFailed(e: Exception) { loaded += "failed" }
        })
        println("song 2's cover: $loaded")
        // Exactly one callback, and it carries the text of song 2's own cover.
        assertEquals(listOf("cover 2"), loaded)
    }
}
