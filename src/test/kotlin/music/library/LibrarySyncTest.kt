/*
 * Drives the app's first library sync end to end under Robolectric. startAndSync writes three
 * tagged MP3 files and an M3U playlist to external storage, registers MediaStoreStandIn and starts
 * MainActivity. It then runs the sync service from the intent the activity started and waits for
 * the service to stop itself. Everything the sync writes to standard error is kept, and the tests
 * match stack traces in that text. They also read the library's sources back to check how far the
 * data got.
 */
package music.library

import android.content.Intent
import android.media.MediaMetadataRetriever.METADATA_KEY_ALBUM as ALBUM
import android.media.MediaMetadataRetriever.METADATA_KEY_ARTIST as ARTIST
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION as DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_GENRE as GENRE
import android.media.MediaMetadataRetriever.METADATA_KEY_TITLE as TITLE
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import app.database2.DatabaseProvider
import app.library.db.MediaQueries
import app.media.query.ParcelableCompat
import app.media.query.PlaylistUtils
import app.media.query2.AlbumProjection
import app.media.query2.ArtistProjection
import app.media.query2.GenreProjection
import app.media.query2.SongProjection
import dev.android.player.framework.storage.sync.MusicSyncService
import mediaquery.MediaQueryHelper
import mediastore.MediaStoreStandIn
import musicplayer.musicapp.playmusic.mp3player.ExitTrap
import musicplayer.musicapp.playmusic.mp3player.saveScreen
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** Issue 6: three songs in two folders and a playlist of them on storage; MainActivity starts the sync; the library is read back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LibrarySyncTest {
    @get:Rule val exitTrap = ExitTrap()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Holds the intent the activity started, the service built from it and the standard error text
     * captured while the service ran.
     */
    private class Synced(val intent: Intent, val service: MusicSyncService, val log: String)

    private fun startAndSync(): Synced {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val root = Environment.getExternalStorageDirectory()
        // The index i tags each file. For example, Download/c.mp3 (i = 2) gets "Song 2", "Album
        // 2", "Artist 2" and genre Pop. Each file is 200 000 zero bytes, and each is tagged with
        // 180 000 ms.
        listOf("Music/a.mp3", "Music/b.mp3", "Download/c.mp3").forEachIndexed { i, name ->
            val file = File(root, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(200_000)) }
            mapOf(TITLE to "Song $i", ALBUM to "Album $i", ARTIST to "Artist $i", GENRE to listOf("Rock", "Jazz", "Pop")[i], DURATION to "180000")
                .forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(file.path, key, value) }
        }
        // Playlist entries are relative to Music. The third entry climbs out to Download to reach
        // c.mp3, and the first test expects all three paths to be read.
        File(root, "Music/mix.m3u").writeText("a.mp3\nb.mp3\n../Download/c.mp3\n")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // A failure during setup or while showing the activity is printed rather than thrown, so
        // the run goes on to the sync.
        runCatching { main.setup().visible() }.exceptionOrNull()?.let { println("6: main screen stopped at $it") }
        // the main screen as far as it draws, past its stops (the For You header's blank animation, the playlist page's check)
        for (i in 1..8) runCatching { saveScreen(main.get(), "6-main") }.exceptionOrNull() ?: break
        // the main screen's known stops (blank bottom-sheet binding, blank Lottie asset)
        for (i in 1..5) runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull()
            ?.let { println("6: main screen stopped at $it") } ?: break

        // This is the service intent that the activity's startup recorded on the shadow
        // application; the first test checks its component, action and extras.
        val intent = shadowOf(app).nextStartedService
        val err = ByteArrayOutputStream()
        val stderr = System.err
        // Redirects standard error into a buffer with autoflush, so stack traces printed during
        // the sync end up in the log.
        System.setErr(PrintStream(err, true))
        try {
            // create() runs onCreate, and startCommand(0, 1) runs onStartCommand with no flags and
            // start id 1.
            val service = Robolectric.buildService(MusicSyncService::class.java, intent).create().startCommand(0, 1).get()
            // Waits at most 400 × 50 ms = 20 seconds for the service to stop itself. Once it has
            // stopped, the rest of the loop no longer sleeps.
            for (i in 1..400) if (!shadowOf(service).isStoppedBySelf) Thread.sleep(50)
            assertTrue("the sync ended", shadowOf(service).isStoppedBySelf)
            // In the log, each stack frame follows a newline and a tab. The tests' patterns use
            // (.*\n\t)*? to skip, as few as possible, the frames between two matched lines.
            return Synced(intent, service, err.toString())
        } finally {
            // Standard error is restored even when the assert above throws.
            System.setErr(stderr)
        }
    }

    @Test
    fun mainActivityStartsTheSyncWhichStopsAtTheBlankIdColumnAndTheBlankDatabaseName() {
        val sync = startAndSync()
        assertEquals(MusicSyncService::class.java.name, sync.intent.component!!.className)
        assertEquals("musicplayer.musicapp.playmusic.mp3player.MusicSyncService.SYNC", sync.intent.action)
        // The started intent carries a parcelable array list of 10 items.
        assertEquals(10, ParcelableCompat.getParcelableArrayList(sync.intent)!!.size)

        // Songs: SongProjection's id column is a hidden (blank) name, which the media store refuses
        assertTrue(Regex("Invalid column \n\t(.*\n\t)*?at app.media.query.MediaLoader.getBackupSongs").containsMatchIn(sync.log))
        // Saving them opens the app's database, whose name is hidden: the sync ends there, before albums
        assertTrue(Regex("getDatabasePath(.*\n\t)*?at app.media.query.MusicSyncUtil.saveSongs").containsMatchIn(sync.log))
        // The album loader never shows up in the log, so the sync ended before albums.
        assertFalse(sync.log.contains("MediaLoader.getAlbums"))

        // System playlists: the media store's playlist is read, then matching it by name stops at the database
        val playlists = PlaylistUtils.getPlaylists(sync.service, 0)
        println("6: sync read device playlists ${playlists.map { it.name to it.paths!!.size }}")
        // The playlist takes its name from mix.m3u without the extension, and its three paths come
        // from the file's three lines.
        assertEquals(listOf("mix"), playlists.map { it.name })
        assertEquals(3, playlists[0].paths!!.size)
        assertTrue(Regex("getDatabasePath(.*\n\t)*?at app.library.db.PlaylistRepository.getPlaylistIdByName").containsMatchIn(sync.log))
        // No last sync time is ever written, which fits a playlist sync that stopped at the
        // database.
        assertFalse(app.getSharedPreferences("PlayListSyncHelper", 0).contains("last_sync_time"))
    }

    @Test
    fun theLibraryReadsBackNothingPastTheHiddenNames() {
        startAndSync()
        // The media store holds the three audio rows, and use closes the cursor after it is
        // counted.
        assertEquals(3, app.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf("_data"), null, null, null)!!.use { it.count })

        // The tabs' source (songs, albums, artists, genres, folders) reads MediaStore through SongProjection
        val library = AppGlobals.MusicLibraryHolder.instance
        // blockingFirst waits for the first emission of each of the five tab sources; the test
        // expects every one of them to be empty.
        val tabs = mapOf("songs" to library.observeSongs(true), "albums" to library.observeAlbums(),
            "artists" to library.artists(), "genres" to library.loadGenres(), "folders" to library.observeFolders())
            .mapValues { it.value.blockingFirst() }
        println("6: library tabs read $tabs")
        tabs.values.forEach { assertTrue(it.isEmpty()) }
        // Each of the four projections has the empty string as its first column name.
        listOf(SongProjection.projection, AlbumProjection.projection, ArtistProjection.projection, GenreProjection.projection)
            .forEach { assertEquals("", it[0]) }

        // The app's own tables (what the sync fills) stop at the blank database name
        listOf(MediaQueries.getSongs(app), MediaQueries.getAlbums(app), MediaQueries.getArtists(app), MediaQueries.getGenres(app),
            MediaQueryHelper.getAlbumList(app), MediaQueryHelper.getArtistList(app), MediaQueryHelper.getGenreList(app))
            .forEach { assertTrue(it.isEmpty()) }
        val open = runCatching { DatabaseProvider.getDatabase(app).openHelper.readableDatabase }.exceptionOrNull()
        // The trace is searched for a getDatabasePath frame. If open is null, the safe calls skip
        // the search; if open is not null and has no such frame, first throws.
        println("6: the app's database: $open at ${open?.stackTrace?.first { it.methodName == "getDatabasePath" }}")
        // Opening the database is expected to fail with StringIndexOutOfBoundsException.
        assertTrue(open is StringIndexOutOfBoundsException)
    }
}
