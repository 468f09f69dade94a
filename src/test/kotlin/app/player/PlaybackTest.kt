package app.player

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import androidx.appcompat.app.player.queue.data.QueueInfo
import app.audio.equalizer.EffectBinder
import app.dispatch10.ShuffleToggleTask
import app.dispatch4.ServiceRunnable
import app.nowplaying.NowPlayingContainerFragment
import app.nowplaying.PlayerController
import app.nowplaying.VinylFragment
import app.queue2.QueueListener
import callback.QueueCallback
import app.dispatch7.ConsumerDispatcher
import dev.android.player.app.business.desktop.StandardDesktopWidget2x2
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import dev.android.player.business.service.PlayerService
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.MusicPlaybackTrack
import dev.android.player.framework.data.model.Song
import mediastore.MediaStoreStandIn
import musicplayer.musicapp.playmusic.mp3player.ExitTrap
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.dropBackupTip
import musicplayer.musicapp.playmusic.mp3player.saveScreen
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFullScreenFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.view.ShuffleImageView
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import player2.PlaybackEvents
import player2.PlaybackService
import player2.PlaybackTrackItem
import player2.PlayerBinder
import player2.PlayerServiceClient
import playback.OpenQueueTask
import playback.PlaybackManager
import queue.PlayQueueItem
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.time.Duration

/** Playback (issue 7): the player service, its binder, player and queue, the notification and a widget. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlaybackTest {
    @get:Rule val exitTrap = ExitTrap()
    private val app = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun song(name: String) = File(Environment.getExternalStorageDirectory(), "Music/$name.mp3")

    /** The three audio files on the device; answers their media store ids. */
    private fun threeSongs(): LongArray {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        for (name in listOf("a", "b", "c")) {
            song(name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024)) }
            val path = song(name).path
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_TITLE, "Song $name")
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(60000, 0))
        }
        return app.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), null, null, null)!!
            .use { c -> LongArray(c.count) { c.moveToNext(); c.getLong(0) } }
    }

    /** A queued song opened by its file (the queue's own items open under the app's provider, whose address is hidden). */
    private class FileItem(val file: File) : PlayQueueItem {
        override fun getId() = file.name.hashCode().toLong()
        override fun toUri(): Uri = Uri.fromFile(file)
    }

    private fun fileItems() = listOf("a", "b", "c").map { FileItem(song(it)) }

    /** The service (stopped at its custom actions) and the PlaybackManager that MediaMusicService.create makes over its session and queue, with the three files. */
    private fun managerOverThreeFiles(): Pair<PlayerService, PlaybackManager> {
        threeSongs()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        val service = Robolectric.buildService(PlayerService::class.java).also { runCatching { it.create() } }.get()
        return service to PlaybackManager(service, service.mediaSession, service.queue)
    }

    private fun stopIn(e: Throwable?, at: String) = e!!.stackTrace.first { it.toString().contains(at) }.also { println("stopped: $e at $it") }

    @Test
    fun playingASongStopsWherePlayerServiceStarts() {
        val ids = threeSongs()
        // The song list's call (SongAdAdapter -> PlaySongRunnable): with no service bound it does nothing
        PlayerServiceClient.play(ids, 0, 0L, IdType.NA, false)
        assertNull(PlayerServiceClient.service)
        assertFalse(PlayerServiceClient.isPlaying())
        // Binding creates PlayerService: its onCreate makes the session's custom actions, whose names are hidden (blank)
        val bind = Intent(PlayerService.BIND_ACTION).setComponent(ComponentName(app, PlayerService::class.java))
        val controller = Robolectric.buildService(PlayerService::class.java, bind)
        val start = runCatching { controller.create() }.exceptionOrNull()
        assertTrue(start is IllegalArgumentException)
        stopIn(start, "PlayerService.getCustomActions")
        // The binder's effect part asks for a system service under a hidden (blank) name
        val service = controller.get()
        val effect = runCatching { EffectBinder(service, ConsumerDispatcher(PlaybackManager(service, service.mediaSession, service.queue))) }
        stopIn(effect.exceptionOrNull(), "EffectBinder.<init>")
        // The notification is drawn from the service's player: the same stop, nothing posted
        stopIn(runCatching { service.refreshSession() }.exceptionOrNull(), "PlayerService.getCustomActions")
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun theServicesPlayerPlaysPausesSeeksSkipsAndSetsModesOverTheQueueOfThree() {
        val ids = threeSongs()
        val controller = Robolectric.buildService(PlayerService::class.java)
        runCatching { controller.create() }
        val service = controller.get()
        // The player MediaMusicService.create makes over the service's session and queue
        val player = PlaybackManager(service, service.mediaSession, service.queue)
        val session = service.mediaSession.controller
        // What PlayerBinder.openQueue posts for PlayerServiceClient.play(ids, 0, ...)
        val items = ids.mapIndexed { i, id -> PlaybackTrackItem(MusicPlaybackTrack(id, 0L, IdType.NA, i)) }
        media.PlayerHandler.handler.post(OpenQueueTask(items, 0, player, true))
        idle()
        assertEquals(ids.toList(), service.queue.getItems().map { (it as PlaybackTrackItem).track.mId })
        // A queued song is opened by its uri under the app's provider, whose address is hidden (blank)
        println("queued song's uri: ${items[0].toUri()}; playing: ${player.isPlaying()}")
        assertFalse(player.isPlaying())
        player.skipToNext(true); idle()
        assertEquals(1, service.queue.currentIndex())
        player.skipToPrevious(); idle()
        assertEquals(0, service.queue.currentIndex())
        player.setShuffle(true); player.setRepeating(true)
        assertTrue(service.queue.isShuffleEnabled())
        assertEquals(PlaybackStateCompat.SHUFFLE_MODE_ALL, session.shuffleMode)
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ALL, session.repeatMode)
        // A song opened by its path (as PlayerBinder.loadPlaylist opens a file) plays
        player.player.setDataSource(song("b").path, true); idle()
        assertTrue(player.isPlaying())
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState!!.state)
        player.seekTo(30_000L); idle()
        assertEquals(30_000L, player.player.getCurrentPosition3())
        player.pause(); idle()
        assertFalse(player.isPlaying())
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.playbackState!!.state)
        println("played ${song("b").name}, seeked to 30 s, paused: ${session.playbackState}")
    }

    @Test
    fun aWidgetUpdateDrawsTheWidget() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(StandardDesktopWidget2x2::class.java, R.layout.widget_layout)
        fun title() = widgets.getViewFor(id).findViewById<TextView>(R.id.widget_title).text.toString()
        val before = title()
        // The device's update: the provider reads the widget id under a hidden (blank) key, so it draws nothing
        StandardDesktopWidget2x2().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        idle()
        assertEquals(before, title())
        // The update service's own binder redraws every 2x2 widget from the player's extras (their keys are hidden: no song)
        val updater = Robolectric.buildService(StandardWidgetUpdateService::class.java).create().get()
        val binder = updater.onBind(Intent()) as StandardWidgetUpdateService.UpdateBinder
        binder.handleIntent(Intent(StandardWidgetUpdateService.ACTION_UPDATE_FIRST).putExtras(Bundle()))
        for (wait in 1..50) { idle(); if (title() != before) break; Thread.sleep(100) }
        println("widget $id draws: ${title()} (was: $before)")
        assertEquals(app.getString(R.string.not_playing), title())
    }

    @Test
    fun withGaplessTheNextSongIsPreparedOnceUnstartedAndTakesOver() {
        val (service, player) = managerOverThreeFiles()
        service.queue.listener = null // its store keeps only the app's own items
        var prepared = 0
        player.preparedCallback = { prepared++ }
        player.setGapless(true)
        val items = fileItems()
        media.PlayerHandler.handler.post(OpenQueueTask(items, 0, player, true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The first song plays; the second waits in the next player, prepared once and not started
        println("after 10 s: prepared $prepared times, next ${player.player.nextSong}, ${service.mediaSession.controller.playbackState}")
        assertEquals(1, prepared)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, service.mediaSession.controller.playbackState!!.state)
        assertEquals(items[1].toUri(), player.player.nextSong)
        assertFalse(player.player.getNextPlayer()!!.getPlaying())
        // The first song ends: the second takes over and the third is queued behind it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55))
        println("after 65 s: index ${service.queue.currentIndex()}, playing ${player.player.getSong()}, next ${player.player.nextSong}")
        assertEquals(items[1].toUri(), player.player.getSong())
        assertEquals(PlaybackStateCompat.STATE_PLAYING, service.mediaSession.controller.playbackState!!.state)
        assertEquals(items[2].toUri(), player.player.nextSong)
        player.setGapless(false)
    }

    @Test
    fun withCrossfadeTheNextSongSetAtTheStartIsNotTakenAsNearTheEnd() {
        val (service, player) = managerOverThreeFiles()
        service.queue.listener = null // its store keeps only the app's own items
        player.setCrossfade(true)
        media.PlayerHandler.handler.post(OpenQueueTask(fileItems(), 0, player, true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The prepare-next step set the second song 1.5 s into the first one's 60 s, not within the 6 s crossfade
        println("after 3 s: next ${player.player.dataUri}, near the end ${player.player.isNearEnd()}")
        assertEquals(fileItems()[1].toUri(), player.player.dataUri)
        assertFalse(player.player.isNearEnd())
        player.setCrossfade(false)
    }

    @Test
    fun aRestoredQueuesFirstOpenAnnouncesItsSong() {
        val (service, player) = managerOverThreeFiles()
        // What MediaMusicService.onCreate joins after the stop at its custom actions, with a store that answers a queue at its second song
        val announced = mutableListOf<Any?>()
        player.sourceListener = { announced += it }
        val items = fileItems()
        service.queue.listener = object : QueueListener<PlayQueueItem> {
            override fun onQueueChanged(context: Context, enabled: Boolean, queueInfo: QueueInfo<PlayQueueItem>) {}
            override fun onQueueRequested(context: Context, queueCallback: QueueCallback) = queueCallback(QueueInfo(1L, 1, 0L, items, emptyList(), 0, 0))
        }
        service.queue.load { player.loadPlayList() }
        idle()
        println("restored queue at ${service.queue.currentIndex()}, announced: $announced")
        assertEquals(listOf(items[1]), announced)
        assertEquals(items[1].toUri(), player.player.getSong())
    }

    @Test
    fun stopAfterThisTrackStopsWhenTheSongEnds() {
        val (service, player) = managerOverThreeFiles()
        service.queue.listener = null // its store keeps only the app's own items
        media.PlayerHandler.handler.post(OpenQueueTask(fileItems(), 0, player, true))
        idle()
        // What the sleep timer's "stop after this track" sets (PlayerBinder.seekTo(-1); the binder's effect part stops at a hidden name here)
        player.autoPlayNext = false
        player.player.autoPlayNext = false
        player.player.clearNextPlayer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        println("after the first song's end: index ${service.queue.currentIndex()}, playing ${player.isPlaying()}")
        assertEquals(0, service.queue.currentIndex())
        assertFalse(player.isPlaying())
    }

    @Test
    fun aSpeedChangeReachesTheSpeedListener() {
        val (service, player) = managerOverThreeFiles()
        val heard = mutableListOf<Pair<Float, Int>>()
        player.playSpeedListener = { speed, state -> heard += speed to state }
        player.player.setDataSource(song("a").path, true); idle()
        // What PlayerBinder.setSpeed2 asks of the playing player (the binder's effect part stops at a hidden name here)
        player.player.getCurrentPlayer()!!.setPlaySpeed(1.5f, true); idle()
        println("speed listener heard: $heard")
        // The start's saved speed (1x), then the change
        assertEquals(listOf(1f to 0, 1.5f to 0), heard)
        androidx.appcompat.app.player.core.inner.PlayerParams.setPlayerSpeed(app, 1f)
    }

    @Test
    fun aVolumeChangeTellsTheNowPlayingScreen() {
        // The player service cannot be created here: binding to it is refused
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
        val screen = Robolectric.buildActivity(PlayerActivity::class.java)
        stopIn(ExitTrap.exitIn(runCatching { screen.create() }.exceptionOrNull()), "PlayerActivity.onCreate")
        // Behind its check: onStart makes the screen its volume controller's listener
        screen.start()
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC))
        // The screen's animations with a blank (hidden) name fail as they load; the rest runs past them
        repeat(5) { runCatching { idle() } }
        val pending = PlayerActivity::class.java.getDeclaredField("pendingFocusRestore").apply { isAccessible = true }.getBoolean(screen.get())
        println("after a volume change the screen's guide is pending: $pending")
        assertTrue(pending)
    }

    @Test
    fun theQueueRowRepeatShuffleAndPreviousControlsOpenSongsAndSetModesThroughTheBinder() {
        val (service, player) = managerOverThreeFiles()
        // The service's binder, bound; its effect part is handed the audio manager that its hidden name would deliver
        shadowOf(app).setSystemService("", app.getSystemService(AudioManager::class.java))
        PlayerServiceClient.service = PlayerBinder(service, player, service.queue, EffectBinder(service, ConsumerDispatcher(player)), service.mediaSession)
        val queue = service.queue
        fun playing() = (queue.current as PlaybackTrackItem).track.mId
        media.PlayerHandler.handler.post(OpenQueueTask((11L..13L).map { PlaybackTrackItem(MusicPlaybackTrack(it, 0L, IdType.NA, 0)) }, 0, player, false))
        // A queue row (ServiceRunnable) opens its song
        ServiceRunnable(2).run(); idle()
        val row = playing()
        // The repeat button sends the mode after the one it reads (PlayerOperateViewNew.setRepeatMode); the song stays
        fun repeatButton() = PlayerServiceClient.setRepeatMode(PlayerServiceClient.getCurrentIndex() + 1).also { idle() }
        repeatButton()
        val modes = mutableListOf(queue.repeatMode() to playing())
        // The shuffle button (ShuffleToggleTask) turns shuffle on, then off; the song list's play keeps it off, in repeat-one too
        val shuffle = List(2) { ShuffleToggleTask().call(); idle(); queue.isShuffleEnabled() }.toMutableList()
        PlayerServiceClient.play(longArrayOf(11, 12, 13), 2, 0L, IdType.NA, false); idle()
        shuffle += queue.isShuffleEnabled()
        repeatButton()
        modes += queue.repeatMode() to playing()
        // "previous" opens the song before the playing one
        PlaybackEvents.currentSong = Song().apply { id = 13L }
        PlayerController.prev(); idle()
        PlaybackEvents.currentSong = null
        PlayerServiceClient.service = null
        println("row 2 opened $row; repeat presses (mode to song): $modes; shuffle taps, then a play: $shuffle; previous opened ${playing()}")
        assertEquals(13L, row)
        assertEquals(listOf(1 to 13L, 2 to 13L), modes)
        assertEquals(listOf(true, false, false), shuffle)
        assertEquals(12L, playing())
    }

    @Test
    fun removingThePlayingFirstSongPlaysTheNext() {
        val (service, player) = managerOverThreeFiles()
        service.queue.listener = null // its store keeps only the app's own items
        val items = fileItems()
        media.PlayerHandler.handler.post(OpenQueueTask(items, 0, player, true))
        idle()
        // What the queue's removal of a song reaches (PlayerBinder.addTracks -> PlaybackManager.removeItems)
        player.removeItems { item, _ -> item == items[0] }
        idle()
        println("after removing the playing first song: index ${service.queue.currentIndex()}, playing ${player.player.getSong()}")
        assertEquals(items.drop(1), service.queue.getItems())
        assertEquals(0, service.queue.currentIndex())
        assertEquals(items[1].toUri(), player.player.getSong())
        assertTrue(player.isPlaying())
    }

    @Test
    fun theNowPlayingScreenTurnedShowsOneScreen() {
        // The player service cannot be created here: binding to it is refused
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
        val screen = Robolectric.buildActivity(PlayerActivity::class.java)
        stopIn(ExitTrap.exitIn(runCatching { screen.create() }.exceptionOrNull()), "PlayerActivity.onCreate")
        // Behind its check the screen starts; its page's animations with a blank (hidden) name fail as they load
        screen.start()
        repeat(5) { runCatching { idle() } }
        // Turned: the screen is made again from its saved state, and stops at its check again
        stopIn(ExitTrap.exitIn(runCatching { screen.recreate() }.exceptionOrNull()), "PlayerActivity.onCreate")
        repeat(5) { runCatching { idle() } }
        val screens = screen.get().supportFragmentManager.fragments.filterIsInstance<app.nowplaying.NowPlayingContainerFragment>()
        println("now playing screens after a turn: ${screens.size}")
        assertEquals(1, screens.size)
    }

    /** The now playing screen opened behind its check, with its pages up: the player page (vinyl) and the lyrics page (stopped at its check). */
    private fun nowPlayingPages(): NowPlayingContainerFragment {
        // The player service cannot be created here: binding to it is refused
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
        // The pages' animations with a blank (hidden) name fail as they load: the loads run on the main looper
        val loader = LottieTask.EXECUTOR
        LottieTask.EXECUTOR = Executor { Handler(Looper.getMainLooper()).post(it) }
        val screen = Robolectric.buildActivity(PlayerActivity::class.java)
        stopIn(ExitTrap.exitIn(runCatching { screen.create() }.exceptionOrNull()), "PlayerActivity.onCreate")
        try {
            runCatching { screen.start().postCreate(null).resume().visible() }
            repeat(10) { runCatching { Thread.sleep(20); idle() } }
        } finally { LottieTask.EXECUTOR = loader }
        runCatching { saveScreen(screen.get(), "playback-nowplaying") }
        return screen.get().supportFragmentManager.fragments.filterIsInstance<NowPlayingContainerFragment>().single()
    }

    @Test
    fun closingTheFullScreenLyricsRefreshesThePlayerPage() {
        val container = nowPlayingPages()
        val pages = container.childFragmentManager
        val lyrics = pages.findFragmentByTag("f1") as LyricsFragment
        // The bound service, with a queued song, records each time a page asks for the queue (as the player page does as it resumes)
        var asked = 0
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, _ ->
            if (m.name == "getQueueIds") { asked++; longArrayOf(1L) } else when (m.returnType) { Int::class.javaPrimitiveType -> 0; Long::class.javaPrimitiveType -> 0L; Boolean::class.javaPrimitiveType -> false; Float::class.javaPrimitiveType -> 0f; else -> null }
        } as PlaybackService
        // What the lyrics page's "later" button runs brings up the full screen lyrics over the pages (their own lyrics page stops at its check)
        runCatching { lyrics.hideKeyboard(); idle() }
        val overlay = pages.findFragmentByTag(NowPlayingContainerFragment.TAG__FRAGMENT_LYRICS_FULL_SCREEN) as LyricsFullScreenFragment
        val before = asked
        // Their lyrics page's close takes them off and refreshes the player page shown in the pager
        runCatching { (overlay.childFragmentManager.findFragmentByTag(LyricsFragment.TAG) as LyricsFragment).close(); idle() }
        PlayerServiceClient.service = null
        println("full screen lyrics shown, then ${if (overlay.isAdded) "still there" else "closed"}; the player page asked for the queue ${asked - before} time(s) as they closed")
        assertFalse(overlay.isAdded)
        assertEquals(1, asked - before)
    }

    /** The vinyl player page, opened over the main screen (the start's backup tip taken off), and laid out. */
    private fun vinylPage(): Pair<MainActivity, VinylFragment> {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // The player service cannot be created here: binding to it is refused
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        runCatching { main.setup().visible() }
        repeat(30) { runCatching { idle() } }
        runCatching { dropBackupTip(main.get()); main.visible() }
        val vinyl = VinylFragment()
        // Its favourite button's blank animation name fails as it loads (the main screen's failed load of that name is let go first): the load runs on the main looper
        LottieCompositionFactory.clearCache(app)
        val loader = LottieTask.EXECUTOR
        LottieTask.EXECUTOR = Executor { Handler(Looper.getMainLooper()).post(it) }
        try {
            runCatching { main.get().supportFragmentManager.beginTransaction().add(android.R.id.content, vinyl).commitNow() }
            repeat(20) { runCatching { Thread.sleep(20); idle() } }
        } finally { LottieTask.EXECUTOR = loader }
        runCatching { saveScreen(main.get(), "playback-vinyl") }
        return main.get() to vinyl
    }

    @Test
    fun thePausedVinylCoverStandsStill() {
        val (_, vinyl) = vinylPage()
        // The song is paused, as the service's state event tells the page; with frames held to the clock, its cover is read as time runs
        runCatching { ShadowChoreographer.setPaused(true); PlaybackEvents.playing = false; PlaybackEvents.positionEvents.onNext(android.util.Pair.create(0L, false)); idle() }
        val cover = vinyl.findCurrentCoverView()
        val turns = try { listOf(1L, 2L).map { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(it)); cover?.rotation } } finally { ShadowChoreographer.setPaused(false) }
        println("paused, the vinyl cover $cover stands at $turns")
        assertTrue(cover != null)
        assertEquals(turns[0], turns[1])
    }

    @Test
    fun theShuffleButtonShowsItsNewModeFromTheMainThread() {
        val (_, vinyl) = vinylPage()
        val button = vinyl.requireView().findViewById<ShuffleImageView>(R.id.shuffle_image)
        // The bound service, shuffle off, records the mode that the button's toggle sets off the main thread
        val set = java.util.concurrent.CopyOnWriteArrayList<Any?>()
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, a ->
            if (m.name == "setRepeatMode") set += a[0]
            when (m.returnType) { Int::class.javaPrimitiveType -> 0; Long::class.javaPrimitiveType -> 0L; Boolean::class.javaPrimitiveType -> false; Float::class.javaPrimitiveType -> 0f; else -> null }
        } as PlaybackService
        // A tap a while after the page opened (the button lets one tap through in 600 ms): the button waits, off, for the toggle
        runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        button.performClick()
        for (wait in 1..250) if (set.isEmpty()) Thread.sleep(20)
        Thread.sleep(200)
        val waiting = button.isEnabled
        // The new mode reaches the button on the main thread: then it shows it and takes taps again
        repeat(3) { runCatching { idle() } }
        PlayerServiceClient.service = null
        println("shuffle tapped: service set $set; the button ${if (waiting) "took the mode off the main thread" else "waited for the main thread"}, then enabled ${button.isEnabled}")
        assertEquals(listOf<Any?>(1), set.toList())
        assertEquals(false to true, waiting to button.isEnabled)
    }
}
