package app.equalizer

import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_TITLE
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import app.audio.equalizer.EffectBinder
import app.dispatch7.ConsumerDispatcher
import app.nav.AppNavigator
import app.typeface.SharedHelpers
import dev.android.player.business.service.PlayerService
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import dev.android.player.framework.data.model.Song
import mediastore.MediaStoreStandIn
import mediaquery.MediaQueryHelper
import app.media.query.MediaLoader
import musicplayer.musicapp.playmusic.mp3player.ExitTrap
import musicplayer.musicapp.playmusic.mp3player.saveScreen
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import org.junit.Assert.*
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
import playback.PlaybackManager
import java.io.File
import app.valralix.PickPicContainerFragment
import app.lyrics.listeners.SongInfo
import app.lyrics.LyricsUtils
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity
import musicplayer.playmusic.audioplayer.base.ContainActivity
import app.library.db.SongTagWriter
import musicplayer.musicapp.playmusic.mp3player.ui.edit.TagsEditActivity
import dev.android.player.lyrics.provider.data.LyricsFile
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment

/** Issue 10: equalizer, lyrics, tag editing, cover change and the sleep timer, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ToolsJobsTest {
    @get:Rule val exitTrap = ExitTrap()
    private val app = RuntimeEnvironment.getApplication()
    // Lottie's failure on the blank (hidden) animation names comes through the main looper: a known stop, passed over
    private fun idle() = repeat(9) { (runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull() ?: return).takeIf { it.message != "Unable to parse composition" }?.let { throw it } }
    private fun <T> fails(block: () -> T): Throwable = runCatching(block).exceptionOrNull()!!.also { println("  stops: $it at ${it.stackTrace.first { e -> !e.className.startsWith("android") && !e.className.startsWith("org.robolectric") }}") }

    /** Three songs on storage, the main screen, and the player service started as the program starts it. */
    private fun start(): Triple<MainActivity, Song, PlayerService> {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        for (i in 1..3) {
            val f = File(Environment.getExternalStorageDirectory(), "Music/song$i.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024)) }
            ShadowMediaMetadataRetriever.addMetadata(f.path, METADATA_KEY_DURATION, "180000")
            ShadowMediaMetadataRetriever.addMetadata(f.path, METADATA_KEY_TITLE, "Song $i")
        }
        // The service does not come up (below), so binding to it fails, as on a device where its onCreate throws
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // (resumed, not laid out: laying out its pages ends at the playlist page's check, as ProgramStartTest records)
        runCatching { main.create().start().postCreate(null).resume(); idle() }
        // The app's own song query reads its database (blank name); the library sync's media store loader reads the songs
        assertNull(MediaQueryHelper.getSongById(app, 1L))
        // and the media store loader asks for blank (hidden) columns: the first song is taken from the media store row
        assertTrue(MediaLoader.querySongs(app).isEmpty())
        val song = app.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf("_id", "title", "_data", "duration"), null, null, "_id")!!.use {
            it.moveToFirst(); Song().apply { id = it.getLong(0); title = it.getString(1); path = it.getString(2); duration = it.getInt(3) }
        }
        val service = Robolectric.buildService(PlayerService::class.java, Intent(""))
        // PlayerService.onCreate builds its player, whose custom session actions have blank (hidden) names
        val e = fails { service.create() }
        assertTrue(e is IllegalArgumentException && e.stackTrace.any { it.methodName == "getCustomActions" })
        return Triple(main.get(), song, service.get())
    }

    @Test
    fun equalizer() {
        val (main, _, service) = start()
        clicks.ClickDispatcher(main, 3).onClick(null)
        val eq = Robolectric.buildActivity(EqualizerActivityV2::class.java, shadowOf(main).nextStartedActivity).setup().get()
        saveScreen(eq, "10-equalizer")
        val band = eq.equalizerView.bandLevelViews[0].binding.seekBar
        val before = eq.equalizerView.bandLevels[0]
        for ((action, y) in listOf(0 to 0.5f, 2 to 0.2f, 1 to 0.2f)) band.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, band.width / 2f, band.height * y, 0))
        eq.onItemClick(3)
        idle()
        println("equalizer: band 0 $before -> ${eq.equalizerView.bandLevels[0]}, preset ${eq.binding.titleText.text}, effect service ${eq.equalizerService}")
        assertNull(eq.equalizerService)
        // The service's own effect binder: its AudioManager is looked up under a blank (hidden) service name
        val player = PlaybackManager(service, service.mediaSession, service.queue)
        assertTrue(fails { EffectBinder(service, ConsumerDispatcher(player)) } is NullPointerException)
    }

    @Test
    fun lyrics() {
        val (main, song, _) = start()
        val lrc = File(Environment.getExternalStorageDirectory(), "Music/song1.lrc").apply { writeText("[00:01.00]First line\n[00:05.00]Second line\n") }
        // The now-playing lyrics page stops at its signing-certificate check in onViewCreated
        val page = LyricsFragment().apply { this.song = song }
        val check = ExitTrap.exitIn(runCatching { main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow() }.exceptionOrNull())
        println("lyrics: page stopped at ${check?.stackTrace?.first { it.className.contains("Lyrics") }}")
        assertNotNull(check)
        // Import: the file picker's intent action is blank (hidden), no activity answers it, so no picker opens
        page.showLyrics(); idle()
        assertNull(shadowOf(main).nextStartedActivity)
        // The page's own display of a lyrics file: parsed and scrolled with the playing position
        page.showLyricsFile(LyricsFile().apply { path = lrc.path; sources = "" }); idle()
        val view = page.binding!!.lrcView
        view.seekTo(5500); idle()
        // The parser reads the file under a blank (hidden) charset name: no lines reach the view
        println("lyrics: ${view.lrcLines.size} lines shown")
        assertEquals(0, view.lrcLines.size)
        // Edit: the page puts the song and its lyrics file under the same blank extra name; the editor then finds no song
        page.editLyrics()
        assertTrue(fails { Robolectric.buildActivity(LyricsEditActivity::class.java, shadowOf(main).nextStartedActivity).setup() } is NullPointerException)
        // With no lyrics file the page passes the song alone: the editor opens, the text is typed and saved
        page.showLyricsFile(null); page.editLyrics()
        val editor = Robolectric.buildActivity(LyricsEditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        editor.binding.editText.setText(lrc.readText().replace("Second", "Edited"))
        saveScreen(editor, "10-lyrics-edit")
        assertTrue(editor.isSaveVisible())
        assertTrue(shadowOf(editor).clickMenuItem(2131361869)); idle()
        // Saving names the lyrics file by a digest whose algorithm name is blank (hidden): no key, nothing stored
        assertTrue(fails { LyricsUtils.getKey(SongInfo(song)) } is NullPointerException)
    }

    @Test
    fun tags() {
        val (main, song, _) = start()
        AppNavigator.editTags(main, song, false)
        // The kind (1, a song) and the song go under the same blank extra name: the editor finds no kind and closes
        val edit = Robolectric.buildActivity(TagsEditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(edit.isFinishing)
        // The editor's writer: the media store (here its stand-in) takes no writes, and the title reads back unchanged
        assertFalse(SongTagWriter.writeToFile(app, song.apply { title = "New title" }))
        val title = app.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf("title"), "_id = ?", arrayOf("${song.id}"), null)!!.use { it.moveToFirst(); it.getString(0) }
        println("tags: editor closed, title read back: $title")
        assertEquals("Song 1", title)
    }

    @Test
    fun cover() {
        val (main, song, _) = start()
        AppNavigator.editTags(main, song, true); idle()
        val pick = shadowOf(main).nextStartedActivity
        assertEquals(PickPicContainerFragment::class.java.name, pick.getStringExtra("EXTRA_FRAGMENT"))
        // The gallery tab asks for the storage permission by its blank (hidden) name, which the request refuses
        val contain = Robolectric.buildActivity(ContainActivity::class.java, pick)
        val e = fails { contain.setup(); idle() }
        assertTrue(e is IllegalArgumentException && e.stackTrace.any { it.className.endsWith("GalleryFragment") })
        saveScreen(contain.get(), "10-cover")
    }

    @Test
    fun sleepTimer() {
        val (main, _, _) = start()
        // No timer runs, so the status sheet opens: a bottom sheet, which finds its binding by a blank (hidden) name
        assertTrue(fails { SharedHelpers.showTimerDialog(main.supportFragmentManager); idle() } is NoSuchMethodException)
    }
}
