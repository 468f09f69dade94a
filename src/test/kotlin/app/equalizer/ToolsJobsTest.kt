package app.equalizer

import android.content.ComponentName
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever.METADATA_KEY_TITLE
import android.net.Uri
import android.os.Binder
import android.os.Environment
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.audio.equalizer.AudioEffectBase
import app.audio.equalizer.BassBoostEffect
import app.audio.equalizer.EffectBinder
import app.audio.equalizer.EqualizerEffect
import app.audio.equalizer.IAudioEffectService
import app.audio.equalizer.PresetReverbEffect
import app.audio.equalizer.ProcessPrefs
import app.callbacks2.SleepTimerController
import bindings.InflateMethodCache
import dev.android.player.app.business.dialog.databinding.DialogBaseBottomTranslucentBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogSleeptimerSettingBinding
import app.database2.DatabaseProvider
import app.store.DatabaseHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.dispatch7.ConsumerDispatcher
import app.lyrics.LyricsRepository
import app.lyrics.LyricsUtils
import app.lyrics.listeners.SongInfo
import app.nav.AppNavigator
import app.typeface.SharedHelpers
import app.valralix.PickPicContainerFragment
import app.gallery.GalleryFragment
import dev.android.player.business.service.PlayerService
import dev.android.player.business.service.equalizer.EqualizerActivity
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import dev.android.player.business.service.equalizer.PresetListView
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.ucrop.UCropActivity
import dev.android.player.framework.ucrop.UCropIntents
import dev.android.player.lyrics.provider.data.LyricsFile
import data.LrcLine
import java.time.Duration
import mediastore.MediaStoreStandIn
import musicplayer.musicapp.playmusic.mp3player.ExitTrap
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.dropBackupTip
import musicplayer.musicapp.playmusic.mp3player.saveScreen
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment
import musicplayer.musicapp.playmusic.mp3player.ui.edit.TagsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.edit.fifthEdit
import musicplayer.musicapp.playmusic.mp3player.ui.edit.thirdEdit
import consumers.DispatchingConsumer
import org.robolectric.shadows.ShadowToast
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.playmusic.audioplayer.base.ContainActivity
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
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog
import playback.PlaybackManager
import app.schedulers.AppSchedulers
import app.rx.completable.ResumeOnErrorCompletable
import app.rx.completable.SequentialCompletable
import app.rx.completable.TimerCompletable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import player2.PlaybackService
import player2.PlayerServiceClient
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Issue 10 from MainActivity: equalizer, lyrics, tags, cover, sleep timer; each records where a hidden name or check stops it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ToolsJobsTest {
    @get:Rule val exitTrap = ExitTrap()
    private val app = RuntimeEnvironment.getApplication()
    private val storage get() = Environment.getExternalStorageDirectory()
    // Lottie's failures on blank animation names reach the main looper: a known stop, passed over
    private fun idle() = repeat(9) { (runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull() ?: return).takeIf { it.message != "Unable to parse composition" }?.let { throw it } }
    private fun fails(block: () -> Any?) = runCatching(block).exceptionOrNull()!!.also { e -> println("stops: $e at ${e.stackTrace.first { !it.className.matches(Regex("(android|org.robolectric|java).*")) }}") }

    /** Three songs on storage, the main screen, and PlayerService started as the program starts it. */
    private fun start(): Triple<MainActivity, Song, PlayerService> {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        for (i in 1..3) File(storage, "Music/song$i.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024)) }.let { ShadowMediaMetadataRetriever.addMetadata(it.path, METADATA_KEY_TITLE, "Song $i") }
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        runCatching { main.create().start().postCreate(null).resume(); idle() }
        dropBackupTip(main.get())
        // The song as the media store has it (the app's own queries stop at its blank database name and blank columns)
        val song = app.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf("_id", "title", "_data"), null, null, "_id")!!
            .use { it.moveToFirst(); Song().apply { id = it.getLong(0); title = it.getString(1); path = it.getString(2) } }
        // PlayerService.onCreate builds its player, whose custom session actions have blank names
        val service = Robolectric.buildService(PlayerService::class.java, Intent(""))
        assertTrue(fails { service.create() }.stackTrace.any { it.methodName == "getCustomActions" })
        return Triple(main.get(), song, service.get())
    }

    @Test
    fun equalizer() {
        val (main, _, service) = start()
        clicks.ClickDispatcher(main, 3).onClick(null)
        val eq = Robolectric.buildActivity(EqualizerActivityV2::class.java, shadowOf(main).nextStartedActivity).setup().get()
        saveScreen(eq, "10-equalizer")
        val band = eq.equalizerView.bandLevelViews[0].binding.seekBar
        for ((action, y) in listOf(0 to 0.5f, 2 to 0.2f, 1 to 0.2f)) band.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, band.width / 2f, band.height * y, 0))
        eq.onItemClick(3); idle()
        println("equalizer: band 0 at ${eq.equalizerView.bandLevels[0]}, preset ${eq.binding.titleText.text}, effect service ${eq.equalizerService}")
        assertTrue(eq.equalizerView.bandLevels[0] > 0)
        assertEquals(eq.resources.getStringArray(R.array.array_presets)[3], eq.binding.titleText.text)
        assertNull(eq.equalizerService)
        // The preset popup lists the reverb presets (a pick past row 0 turns the effect on)
        eq.showPresetPopup()
        val rows = ((eq.popupWindow!!.contentView as ViewGroup).getChildAt(0) as RecyclerView).adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val labels = List(rows.itemCount) { i -> (rows.createViewHolder(FrameLayout(eq), 0).also { rows.bindViewHolder(it, i) } as PresetListView.PresetViewHolder).binding.label.text.toString() }
        assertEquals(listOf("None", "Small room", "Medium room", "Large room", "Medium hall", "Large hall", "Plate"), labels)
        // The service's own effect binder looks its AudioManager up under a blank service name
        assertTrue(fails { EffectBinder(service, ConsumerDispatcher(PlaybackManager(service, service.mediaSession, service.queue))) } is NullPointerException)
    }

    @Test
    fun equalizerBandBarFillsToItsLevel() {
        val (main, _, _) = start()
        clicks.ClickDispatcher(main, 3).onClick(null)
        val eq = Robolectric.buildActivity(EqualizerActivityV2::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // the first band stands at its middle: above its thumb, the bar shows the track's grey, not the progress blue
        val bar = eq.equalizerView.bandLevelViews[0].binding.seekBar
        val picture = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
        assertEquals(0xFFBDBDBD.toInt(), picture.getPixel(bar.width / 2, bar.paddingTop + bar.thumbRadius.toInt() + 10))
    }

    @Test
    fun equalizerArcs() {
        val (main, _, _) = start()
        // A touch at the middle of the left arc hands 500 (of 1000) to the bound effect service's bass (setCurrentPreset)
        val handed = mutableListOf<Pair<String, Any?>>()
        val effects = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAudioEffectService::class.java)) { _, m, a -> if (m.name.startsWith("set")) handed += m.name to a[0]; null } as IAudioEffectService
        val binder = Binder().apply { attachInterface(effects, "") }
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, _ -> if (m.name == "getCallbackBinder") binder else null } as PlaybackService
        clicks.ClickDispatcher(main, 3).onClick(null)
        val arc = Robolectric.buildActivity(EqualizerActivityV2::class.java, shadowOf(main).nextStartedActivity).setup().get().binding.leftSeekBar
        for (action in listOf(0, 1)) arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, arc.width / 2f, (arc.height - minOf(arc.width, arc.height)) / 2f, 0))
        repeat(40) { if (handed.isEmpty()) { Thread.sleep(50); idle() } }
        PlayerServiceClient.service = null
        assertEquals(listOf("setCurrentPreset" to 500), handed)
    }

    @Test
    fun equalizerEffects() {
        // The binder's effect as it makes it (the binder itself can't be made here, see equalizer), given the stored bass 500 and reverb pick 3 (configureEffect), then the bass switched off (call 7)
        val effect = EqualizerEffect(1)
        effect.setPreset(500); effect.setPostEq(true); effect.setActive(true); effect.setStrength(3); effect.setPresetEnabled(false)
        // The effects it made (Robolectric lists the effects made only up to API 29): the android BassBoost and PresetReverb
        val made = listOf("bassBoost", "reverb").map { AudioEffectBase::class.java.getDeclaredField(it).apply { isAccessible = true }.get(effect) }
        val bass = (made[0] as BassBoostEffect).bassBoost!!
        val reverb = (made[1] as PresetReverbEffect).reverb!!
        assertEquals(listOf(500, false, 3, true), listOf(bass.roundedStrength.toInt(), bass.enabled, reverb.preset.toInt(), reverb.enabled))
    }

    @Test
    fun olderEqualizerKnobs() {
        val (main, _, _) = start()
        val screen = Robolectric.buildActivity(EqualizerActivity::class.java, Intent(main, EqualizerActivity::class.java))
        // The screen (nothing opens it) stops in onCreate: its layout holds the band views outside bands_container
        assertTrue(fails { screen.setup() }.stackTrace.any { it.className == EqualizerActivity::class.java.name && it.methodName == "onCreate" })
        // The knobs' messages (4 bass, 5 virtualizer) hand the stored strengths to the player's effect service, as V2 does
        val handed = mutableListOf<Pair<String, Any?>>()
        val effects = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAudioEffectService::class.java)) { _, m, a -> if (m.name.startsWith("set")) handed += m.name to a[0]; null } as IAudioEffectService
        val binder = Binder().apply { attachInterface(effects, "") }
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, _ -> if (m.name == "getCallbackBinder") binder else null } as PlaybackService
        for (what in 4..5) screen.get().handler.handleMessage(Message.obtain(null, what))
        repeat(40) { if (handed.size < 2) { Thread.sleep(50); idle() } }
        PlayerServiceClient.service = null
        val prefs = ProcessPrefs.getInstance(main)
        assertEquals(setOf("setCurrentPreset" to prefs.getBassStrength(), "setMode" to prefs.getVirtualizerStrength()), handed.toSet())
    }

    @Test
    fun lyrics() {
        val (main, song, _) = start()
        val lrc = File(storage, "Music/song1.lrc").apply { writeText("[00:01.00]First line\n[00:05.00]Second line\n") }
        val page = LyricsFragment().apply { this.song = song }
        assertNotNull(ExitTrap.exitIn(runCatching { main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow() }.exceptionOrNull()))
        // Import: the picker's intent action is blank, nothing answers it
        page.showLyrics(); idle()
        assertNull(shadowOf(main).nextStartedActivity)
        // Shown: the parser opens the file under a blank charset name, so no line reaches the view
        page.showLyricsFile(LyricsFile().apply { path = lrc.path; sources = "" }); idle()
        assertEquals(0, page.binding!!.lrcView.lrcLines.size)
        // Edit: the song and its lyrics file go under the same blank extra name, and the editor finds no song
        page.editLyrics()
        assertTrue(fails { Robolectric.buildActivity(LyricsEditActivity::class.java, shadowOf(main).nextStartedActivity).setup() } is NullPointerException)
        page.showLyricsFile(null); page.editLyrics()
        val editor = Robolectric.buildActivity(LyricsEditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        editor.binding.editText.setText(lrc.readText().replace("Second", "Edited"))
        saveScreen(editor, "10-lyrics-edit")
        assertTrue(editor.isSaveVisible() && shadowOf(editor).clickMenuItem(2131361869)); idle()
        // Saved: the file is named by a digest whose algorithm name is blank
        assertTrue(fails { LyricsUtils.getKey(SongInfo(song)) } is NullPointerException)
        // Searched again with edited song info: the local search's address is built of blank names, so it ends in an error
        // and no file reaches CallbackAdapter kind 3 (which has SwitchFunction kind 6 log it)
        val results = LyricsRepository.lyricsUpdates.test()
        page.onSongLoaded(SongInfo(song))
        val result = results.awaitCount(1).values()[0]
        assertTrue(!result.success && result.error!!.stackTrace.any { it.className == "app.lyrics.LyricsSearchTask" })
    }

    @Test
    fun newLyricsOfFewerLinesFollowTheSong() {
        val (main, song, _) = start()
        val page = LyricsFragment().apply { this.song = song }
        assertNotNull(ExitTrap.exitIn(runCatching { main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow() }.exceptionOrNull()))
        val view = page.binding!!.lrcView
        // Timed lines as the parser hands them to the page's view (here it stops at a blank charset name), drawn; then the song plays on to [position]
        fun follow(lines: Int, position: Long): Int {
            view.setLrcData(List(lines) { LrcLine(it * 5_000L, "Line $it", LrcLine.TYPE_TIMED) })
            page.binding!!.root.run { measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY)); layout(0, 0, 720, 1280); draw(Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888))) }
            view.seekTo(position)
            repeat(4) { runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) } }
            return view.currentIndex
        }
        // A song's six lines followed to the sixth, then the next song's two lines to their second
        val current = listOf(follow(6, 26_000L), follow(2, 6_000L))
        println("current line of six, then of two lines: $current")
        assertEquals(listOf(5, 1), current)
    }

    @Test
    fun tags() {
        val (main, song, _) = start()
        AppNavigator.editTags(main, song, false)
        // The kind (song) and the song go under the same blank extra name: the editor finds no kind and closes
        assertTrue(Robolectric.buildActivity(TagsEditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().isFinishing)
    }

    @Test
    fun tagEditorShowsItsSaveViewOnAChange() {
        val (_, song, _) = start()
        // The kind (song) as its hidden extra name would hand it over; the editor then opens on the song page
        val tags = Robolectric.buildActivity(TagsEditActivity::class.java, Intent(app, TagsEditActivity::class.java).putExtra("", TagsEditActivity.TYPE_SONG)).setup().get()
        val editor = tags.supportFragmentManager.fragments.single() as EditSongFragment
        DispatchingConsumer(editor, 5).accept(song) // the song as the editor's load hands it over
        val save = editor.requireView().findViewById<View>(R.id.action_save)
        assertEquals(View.GONE, save.visibility)
        // The title cleared: the edited song no longer equals the original, so the save view shows
        editor.binding!!.titleEdit.setText("")
        assertEquals(View.VISIBLE, save.visibility)
        // Its tap: onEditFinished refuses the empty title
        save.performClick()
        assertEquals(app.getString(2131952693), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cover() {
        val (main, song, _) = start()
        AppNavigator.editTags(main, song, true); idle()
        val pick = shadowOf(main).nextStartedActivity
        assertEquals(PickPicContainerFragment::class.java.name, pick.getStringExtra("EXTRA_FRAGMENT"))
        // The gallery asks for the storage permission by a blank name, which the request refuses
        val contain = Robolectric.buildActivity(ContainActivity::class.java, pick)
        assertTrue(fails { contain.setup(); idle() }.stackTrace.any { it.className.endsWith("GalleryFragment") })
        saveScreen(contain.get(), "10-cover")
        // The crop step as the program builds it: source and destination go under the same blank extra name
        val image = File(storage, "Pictures/cover.png").apply { parentFile!!.mkdirs(); outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val crop = Robolectric.buildActivity(UCropActivity::class.java, UCropIntents.createIntentWithDefaults(contain.get(), Uri.fromFile(image), null, false, 0x30)).setup().get()
        println("cover: crop result ${shadowOf(crop).resultCode} ${shadowOf(crop).resultIntent.extras?.keySet()?.map { shadowOf(crop).resultIntent.extras!!.get(it) }}")
        assertEquals(UCropActivity.RESULT_ERROR, shadowOf(crop).resultCode)
    }

    @Test
    fun galleryWhoseViewGoesWhileLoadingLoadsInItsNextView() {
        shadowOf(app).grantPermissions("") // the storage permission, by its hidden (blank) name
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
        val host = Robolectric.buildActivity(ContainActivity::class.java, Intent(app, ContainActivity::class.java).putExtra("EXTRA_FRAGMENT", GalleryFragment::class.java.name)).create().start().get()
        val gallery = host.supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().single()
        host.supportFragmentManager.beginTransaction().detach(gallery).commitNow()
        idle()
        host.supportFragmentManager.beginTransaction().attach(gallery).commitNow()
        repeat(5) { Thread.sleep(100); idle() } // its load, off the main thread
        assertEquals(View.GONE, gallery.progressView!!.visibility)
    }

    @Test
    fun sleepTimer() {
        val (main, _, _) = start()
        // No timer runs (no service), so the status sheet opens: a bottom sheet, which finds its binding by a blank name
        assertTrue(fails { SharedHelpers.showTimerDialog(main.supportFragmentManager); idle() } is NoSuchMethodException)
        // Its confirm (applyTimer) with 20 minutes chosen: the time is saved, then handed to the bound service's sleep timer (seekTo)
        val handed = mutableListOf<Any?>()
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, a -> if (m.name == "seekTo") handed += a[0]; null } as PlaybackService
        TimerStatusDialog().applyTimer(1_200_000L, null)
        repeat(20) { Thread.sleep(50); idle() }
        PlayerServiceClient.service = null
        assertEquals(listOf(1_200_000L), handed)
    }

    @Test
    fun sleepTimerSheetOptionsSetTheirTimes() {
        val (main, _, _) = start()
        // The sheet's inflate, handed in as its hidden name would find it; the bound service plays a song and notes what its timer (seekTo) is handed
        InflateMethodCache.methods[DialogBaseBottomTranslucentBinding::class.java] =
            DialogBaseBottomTranslucentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        val handed = mutableListOf<Any?>()
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, a ->
            if (m.name == "seekTo") handed += a[0]; when (m.returnType) { Boolean::class.java -> true; Long::class.java -> 0L; Int::class.java -> 0; else -> null } } as PlaybackService
        // The sheet opens from the program's call; a tap on its 15-minute option, then (sheet opened again) its hour, then "end of track"
        val picked = listOf<(DialogSleeptimerSettingBinding) -> View>({ it.sleepTimerOption1 }, { it.sleepTimerOption4 }, { it.sleepTimerOption5 }).map { option ->
            SharedHelpers.showTimerDialog(main.supportFragmentManager); idle()
            val sheet = main.supportFragmentManager.fragments.filterIsInstance<TimerStatusDialog>().last()
            option(sheet.binding!!).performClick()
            repeat(20) { Thread.sleep(50); idle() }
            ShadowToast.getTextOfLatestToast()
        }
        InflateMethodCache.methods.clear(); PlayerServiceClient.service = null
        println("sleep timer sheet: toasts $picked, handed to the service's timer $handed")
        // Each hands its time to the service's timer (end of track as -1) and says so
        assertEquals(listOf(900_000L, 3_600_000L, -1L), handed)
        assertEquals("End of track", picked.last())
    }

    @Test
    fun tagsLoadAndSaveOnTheMainThread() {
        val (main, song, _) = start()
        AppNavigator.editTags(main, song, false)
        // Handed in: the kind (song) under its blank extra name, and the song's row of the app's database (its table name
        // is hidden), one row answering "Jazz" in each text column, read once the editor shows
        val shown = CountDownLatch(1)
        val row = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteOpenHelper::class.java, SupportSQLiteDatabase::class.java, Cursor::class.java)) { p, m, _ ->
            when (m.returnType) { Cursor::class.java -> p.also { shown.await(5, TimeUnit.SECONDS) }; SupportSQLiteDatabase::class.java -> p; Boolean::class.java -> true; Int::class.java -> 0; Long::class.java -> song.id; String::class.java -> "Jazz"; else -> null } }
        DatabaseProvider.database = DatabaseHelper(row as SupportSQLiteOpenHelper, AppSchedulers.IO)
        val editor = Robolectric.buildActivity(TagsEditActivity::class.java, shadowOf(main).nextStartedActivity.putExtra("", TagsEditActivity.TYPE_SONG)).setup().get()
        shown.countDown()
        val page = editor.supportFragmentManager.fragments.filterIsInstance<EditSongFragment>().single()
        repeat(40) { if (page.editedSong == null) Thread.sleep(50); idle() }
        DatabaseProvider.database = null
        // The load fills every field (on the main thread); a new title typed shows the save view; the genre and track edited,
        // the save view's tap writes them and its result closes the editor
        assertEquals("Jazz", page.binding!!.thirdEdit.text.toString())
        val save = page.requireView().findViewById<View>(R.id.action_save)
        assertEquals(View.GONE, save.visibility)
        page.binding!!.titleEdit.setText("Blue")
        assertEquals(View.VISIBLE, save.visibility)
        page.binding!!.thirdEdit.setText("Rock"); page.binding!!.fifthEdit.setText("7")
        save.performClick()
        repeat(40) { if (!editor.isFinishing) Thread.sleep(50); idle() }
        val values = shadowOf(app.contentResolver).updateStatements.last().contentValues
        assertEquals(Triple("Blue", "Rock", 7), Triple(values.getAsString(MediaStore.Audio.Media.TITLE), values.getAsString(MediaStore.Audio.Media.GENRE), values.getAsInteger(MediaStore.Audio.Media.TRACK)))
        assertTrue(editor.isFinishing)
    }

    @Test
    fun sleepTimerCountdownAndEndOfTrack() {
        start()
        // The service: 20 minutes left on its timer, the song at 0:00; it notes what its timer (seekTo) is handed
        val handed = mutableListOf<Any?>()
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, a ->
            when (m.name) { "getBufferedPosition" -> 1_200_000L; "position" -> 0L; "seekTo" -> handed.add(a[0]).let { null }; else -> null } } as PlaybackService
        // The timer views' countdown reads the time left
        val shown = mutableListOf<List<Any?>>()
        val countdown = SleepTimerController(app, false).apply { listener = { running, left, text -> shown += listOf(running, left, text) }; start() }
        // The timer sheet's "end of track" pick
        TimerStatusDialog().applyTimer(-1L, null)
        repeat(20) { if (shown.isEmpty()) Thread.sleep(50); idle() }
        countdown.stop()
        PlayerServiceClient.service = null
        assertEquals(listOf(true, 1_200_000L, "20:00"), shown.first())
        assertEquals(listOf(-1L), handed)
    }

    @Test
    fun tagEditorTurnedKeepsOneEditor() {
        // The player service cannot be created here: binding to it is refused
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
        // The kind (song) as its hidden extra name would hand it over; the editor opens on the song page
        val tags = Robolectric.buildActivity(TagsEditActivity::class.java, Intent(app, TagsEditActivity::class.java).putExtra("", TagsEditActivity.TYPE_SONG)).setup()
        // Turned: the editor is made again from its saved state
        tags.recreate(); idle()
        val editors = tags.get().supportFragmentManager.fragments.filterIsInstance<EditSongFragment>()
        println("song editors after a turn: ${editors.size}")
        assertEquals(1, editors.size)
    }

    @Test
    fun fileOpenRetryTimerCompletesAPlainObserver() {
        // The timer that opening a file waits on while the player service is not connected, watched by a plain (test) observer
        val scheduler = TestScheduler()
        val timer = TimerCompletable(scheduler).test()
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        timer.assertComplete()
    }

    @Test
    fun completableEndedOnASchedulerSignalsAPlainObserver() {
        // The source's end handed over on a scheduler
        ResumeOnErrorCompletable(Completable.complete(), Schedulers.trampoline()).test().assertComplete()
        ResumeOnErrorCompletable(Completable.error(IllegalStateException("read")), Schedulers.trampoline()).test().assertError(IllegalStateException::class.java)
    }

    @Test
    fun completableSubscribedOnASchedulerSignalsAPlainObserver() {
        // The source subscribed to on a scheduler
        SequentialCompletable(Completable.complete(), Schedulers.trampoline()).test().assertComplete()
    }
}
