/*
 * Tests the music library under Robolectric. The tests cover the scan duration filter, folder
 * exclusion, whether a query is re-run around transactions, and sorting of songs by one or more
 * keys. Four tests start by handing the application to AppContextHolder. The transaction test
 * instead builds its own DatabaseHelper from a one-table schema.
 */
package music.library

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.provider.MediaStore
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.AppContextHolder
import app.mediacache.CacheConfig
import app.mediacache.DurationFilter
import app.store.DatabaseHelper
import app.utils.CommonUtils
import dev.android.player.framework.data.model.IncludeExcludeItem
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.schedulers.Schedulers
import mediastore.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryQueryTest {

    @Test
    fun scanFilterDropsASongShorterThanTheMinimumDurationKnownToMediaStore() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // Registers MediaStoreStandIn under the media store authority, so media store lookups
        // during the check reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val song = File(Environment.getExternalStorageDirectory(), "Music/ringtone.mp3")
        song.parentFile!!.mkdirs()
        // The file holds 1024 zero bytes, so its duration can come only from the metadata shadow.
        song.writeBytes(ByteArray(1024))
        // 12000 ms is 12 seconds, below the filter's 30 000 ms bound, so accept is expected to
        // return false.
        ShadowMediaMetadataRetriever.addMetadata(song.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000")

        // The library's default scan setting drops songs of 30 seconds or less
        assertFalse(DurationFilter(30_000L).accept(song.path))
    }

    @Test
    fun anExcludedFolderHidesItsOwnSongsButNotThoseOfASiblingFolderItsNamePrefixes() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val songs = listOf("/sdcard/Music/a.mp3", "/sdcard/Music/live/b.mp3", "/sdcard/Music2/c.mp3")
            .map { Song().apply { path = it; size = 200_000; duration = 180_000 } }
        val shown = AppGlobals.MusicLibraryHolder.instance
            .resolveSongs(songs, listOf(IncludeExcludeItem(IncludeExcludeItem.EXCLUDE, "/sdcard/Music")), CacheConfig())
        // b.mp3 lies in a subfolder of the excluded folder and is hidden too. The folder of c.mp3
        // starts with the text "/sdcard/Music" but is a different folder, so c.mp3 stays.
        assertEquals(listOf("/sdcard/Music2/c.mp3"), shown.map { it.path })
    }

    @Test
    fun aRolledBackTransactionDoesNotRerunTheQueriesOfItsTables() {
        val schema = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE musics (_id INTEGER PRIMARY KEY, title TEXT)")
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // A null database name in the configuration gives an in-memory database. The trampoline
        // scheduler delivers emissions on the calling thread, so counts can be checked straight
        // after each write.
        val helper = DatabaseHelper(FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration(RuntimeEnvironment.getApplication(), null, schema, false, false)), Schedulers.trampoline())
        // Subscribing emits once at once, and that is the single value still expected after both
        // unmarked writes.
        val runs = helper.createQuery("musics", SimpleSQLiteQuery("SELECT * FROM musics")).test()
        // With CONFLICT_IGNORE, an insert whose _id already exists is skipped.
        val insert = { id: Long -> helper.insert("musics", SQLiteDatabase.CONFLICT_IGNORE, ContentValues().apply { put("_id", id) }) }

        // one write left without markSuccessful, alone and inside a successful outer transaction
        helper.newTransaction().apply { insert(1) }.end()
        val outer = helper.newTransaction()
        // The inner transaction ends unmarked inside an outer one that is marked successful. The
        // test expects this to re-run the query no more than the lone case above.
        helper.newTransaction().apply { insert(2) }.end()
        outer.markSuccessful()
        outer.end()
        runs.assertValueCount(1)

        // Only this marked write is expected to add the second emission.
        helper.newTransaction().apply { insert(3); markSuccessful() }.end()
        runs.assertValueCount(2)
    }

    @Test
    fun songsWhoseTitlesShareTheirNumberSortByTheTextAfterIt() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // Both titles begin "Track 1", so the text after it decides: "(Live)" sorts before
        // "(Remix)".
        val songs = mutableListOf<Any?>(Song().apply { id = 1; title = "Track 1 (Remix)" }, Song().apply { id = 2; title = "Track 1 (Live)" })
        CommonUtils.sortByStatuses(songs, Song::class.java, SortStatus("title", 1))
        assertEquals(listOf("Track 1 (Live)", "Track 1 (Remix)"), songs.map { (it as Song).title })
    }

    @Test
    fun aSortWithTwoFurtherKeysSortsByItsOwnKeyFirst() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val songs = mutableListOf<Any?>(Song().apply { id = 1; title = "Bell"; albumName = "A" }, Song().apply { id = 2; title = "Ayla"; albumName = "B" })
        // Title alone settles the order: Ayla comes before Bell, though album A, and id 1 as well,
        // would put Bell first.
        CommonUtils.sortByStatuses(songs, Song::class.java, SortStatus("title", 1), SortStatus("albumName", 1), SortStatus("id", 1))
        assertEquals(listOf("Ayla", "Bell"), songs.map { (it as Song).title })
    }
}
