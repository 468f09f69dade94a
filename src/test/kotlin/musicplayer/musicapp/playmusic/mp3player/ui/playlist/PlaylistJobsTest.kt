package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_TITLE
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import album.actions.AlbumsManagerFragment
import app.album.more.PlaylistMoreDialog
import app.dispatch4.QueueFragment
import app.database2.DatabaseProvider
import app.library.db.PlaylistRepository
import app.loading.LoadingDialogFragment
import app.manager.songs.SongsManagerFragment
import app.media.MediaRepository
import app.nowplaying.NowPlayingContainerFragment
import app.nowplaying.VinylFragment
import bindings.InflateMethodCache
import com.airbnb.lottie.LottieTask
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.dialog.databinding.DialogBaseBottomTranslucentBinding
import app.playlist.FoldersManagerFragment
import app.playlist.search.PlaylistSearchAdapter
import app.playlist.search.PlaylistSearchFragment
import app.schedulers.AppSchedulers
import app.store.DatabaseHelper
import app.search.SearchTextWatcher
import ui.songlist.SearchResultsFragment
import dev.android.player.business.service.FavoriteStatusChangeReceiver
import dev.android.player.business.service.PlayerService
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import mediastore.MediaStoreStandIn
import music.library.AppGlobals
import music.library.RecentSongSelector
import musicplayer.musicapp.playmusic.mp3player.ExitTrap
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.dropBackupTip
import musicplayer.musicapp.playmusic.mp3player.saveScreen
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupUpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.detail.DetailContainerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.queue.MusicQueueActivity
import musicplayer.musicapp.playmusic.mp3player.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import player2.PlaybackEvents
import player2.PlaybackService
import player2.PlayerServiceClient
import java.io.File
import java.util.concurrent.Executor
import java.lang.reflect.Proxy

/** Issue 9's jobs from MainActivity, each asserted where it stops: a check in force or a hidden name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlaylistJobsTest {
    @get:Rule val exitTrap = ExitTrap()
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    // the main screen's playlist page runs its check when a frame lays it out, on a busy machine late or once more: that stop
    // is not the step's, and what it cut short runs on
    private fun run(block: () -> Unit): Throwable? {
        var stop = runCatching { block(); idle() }.exceptionOrNull()
        repeat(3) { if (ExitTrap.isPlaylistCheck(stop)) stop = runCatching { println("the playlist page's check ran"); idle() }.exceptionOrNull() }
        return stop
    }
    private fun settle() = repeat(20) { Thread.sleep(100); idle() }
    private fun stopsAt(e: Throwable?, where: String, what: String) {
        val at = generateSequence(e) { it.cause }.flatMap { c -> c.stackTrace.map { it to c } }.firstOrNull { it.first.toString().contains(where) }
        println("$what stops at ${at?.first}: ${at?.second}")
        assertTrue("$what: $e", at != null)
    }
    private fun storeStop(e: Throwable?, what: String) = stopsAt(e, "getDatabasePath", what)
    private fun sheetStop(e: Throwable?, what: String) = stopsAt(e as? NoSuchMethodException, "BindingBottomSheet.onCreateView", what)
    private fun checkStop(e: Throwable?, screen: String) = stopsAt(ExitTrap.exitIn(e), "$screen.onCreate", screen)

    private val paths = listOf("Road", "River").map { title ->
        val file = File(Environment.getExternalStorageDirectory(), "Music/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024)) }
        ShadowMediaMetadataRetriever.addMetadata(file.path, METADATA_KEY_TITLE, title)
        ShadowMediaMetadataRetriever.addMetadata(file.path, METADATA_KEY_DURATION, "180000")
        file.path
    }

    private fun openMain(): MainActivity {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // The player service cannot be created (queueAndNowPlaying): binding to it is refused
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        run { main.setup().visible() }
        // What the start throws (see ProgramStartTest) is run out first
        repeat(2) { run { saveScreen(main.get(), "9-main") }; repeat(30) { run { } } }
        // The start's backup tip stops setup before it shows the window: the tip is taken off and the window shown
        run { dropBackupTip(main.get()); main.visible() }
        exitTrap.awaitPlaylistCheck(0) { run { } }
        return main.get()
    }

    private fun host(main: MainActivity, fragment: Fragment, png: String): Throwable? =
        run { main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow(); settle() }
            ?: run { saveScreen(main, png) }

    private fun openStarted(main: MainActivity): Throwable? {
        val intent = shadowOf(main).nextStartedActivity
        return run { Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<MainActivity>, intent).setup() }
    }

    @Test
    fun playlists() {
        val main = openMain()
        storeStop(run { PlaylistRepository.createPlaylist(10, "Trip", null) }, "create")
        storeStop(run { PlaylistRenameTask(1, "Road trip").call() }, "rename")
        storeStop(run { PlaylistRepository.addSongs(1, paths.toMutableList()) }, "add two songs")
        DetailContainerActivity.start(main, 3, 1L)
        checkStop(openStarted(main), "DetailContainerActivity")
        storeStop(run { PlaylistRepository.removeSongs(1, arrayListOf(paths[0])) }, "remove one")
        storeStop(run { PlaylistRepository.deleteByIds(arrayListOf(1L)) }, "delete")
        // The dialogs that ask for them: the page's create entry, a playlist's menu (rename, delete), add to playlist
        val trip = PlayList().apply { id = 1; name = "Trip" }
        sheetStop(run { CreatePlaylistDialog2.createInActivity(main) }, "create dialog")
        sheetStop(run { PlaylistMoreDialog.show(main, trip) }, "playlist menu")
        sheetStop(run { AddToPlaylistDialog.showInActivity(main, paths) }, "add dialog")
    }

    @Test
    fun favourite() {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        val main = openMain()
        // The favourite button of the notification and widgets
        app.sendBroadcast(Intent(app, FavoriteStatusChangeReceiver::class.java).putExtra("", paths[0]))
        settle()
        RxJavaPlugins.reset()
        storeStop(errors.firstOrNull(), "mark a favourite")
        DetailContainerActivity.start(main, 3, PlayList.SPECIAL_ID_FAVORITE)
        checkStop(openStarted(main), "DetailContainerActivity")
        val list = PlaylistDetailFragment().apply { arguments = Bundle().apply { putLong("", PlayList.SPECIAL_ID_FAVORITE) } }
        assertNull(host(main, list, "9-favourites"))
        assertEquals(0, list.adapter.items.size)
    }

    @Test
    fun lastAddedCount() {
        val main = openMain()
        val list = PlaylistDetailFragment().apply { arguments = Bundle().apply { putLong("", PlayList.SPECIAL_ID_LAST_ADDED) } }
        assertNull(host(main, list, "9-last-added"))
        // The header counts through R.plurals.Nsongs (getPluralString formats the count through a hidden pattern)
        val title = list.headerView!!.binding.titleText.text
        println("last added header: '$title'")
        assertTrue(title.endsWith("songs"))
    }

    @Test
    fun manageMode() {
        val main = openMain()
        val intent = Intent(main, ListManagerActivity::class.java).putExtra("", 0)
        checkStop(run { Robolectric.buildActivity(ListManagerActivity::class.java, intent).setup() }, "ListManagerActivity")
        val manager = SongsManagerFragment().apply { arguments = Bundle().apply { putSerializable("", 0) } }
        assertNull(host(main, manager, "9-manage"))
        // The library's read of MediaStore (its projection's first column is hidden) gives no songs
        assertTrue(AppGlobals.getInstance().repository.querySongs().isEmpty())
        val read = ShadowLog.getLogsForTag("SongRepository").map { it.throwable }.lastOrNull()
        println("manage mode lists ${manager.songAdapter.itemCount} of ${paths.size} songs: $read")
        assertTrue(read is IllegalArgumentException && manager.songAdapter.itemCount == 0)
        // Two songs listed (what the load hands over) and both rows tapped; the bound service records what it is asked to queue
        val queued = mutableListOf<Any?>()
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, a -> if (m.name == "enqueueTracks") queued += a[0]; null } as PlaybackService
        val songs = paths.mapIndexed { i, p -> Song().apply { id = 5L + i; path = p } }
        run { manager.songAdapter.setItems(songs); manager.showResult(songs); settle() }
        val rows = manager.binding!!.recyclerView
        run { repeat(2) { rows.getChildAt(it).performClick() }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }
        // The toolbar's menu, as the fragment's setupMenu leaves it, offers the actions by their titles
        val menu = manager.binding!!.toolbar.menu
        val titles = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }
        val addToQueue = menu.findItem(R.id.unselected)
        run { menu.performIdentifierAction(addToQueue!!.itemId, 0); settle() }
        PlayerServiceClient.service = null
        println("manage mode menu with ${manager.songAdapter.items.size} selected: $titles; add to queue queued ${queued.map { (it as LongArray).toList() }}")
        assertTrue(titles.containsAll(listOf("Play", "Add to queue", "Add to playlist", "Delete")))
        assertEquals(listOf(5L, 6L), (queued.single() as LongArray).toList())
    }

    /** The add sheet opened with [songs] and, past its check as onViewCreated goes on, its list laid out with [playlist]'s row. */
    private fun addSheetRows(main: MainActivity, songs: List<String>, playlist: PlayList): RecyclerView {
        // The sheet's inflate, handed in as its hidden name would find it; the sheet opens and stops at its check
        InflateMethodCache.methods[DialogBaseBottomTranslucentBinding::class.java] =
            DialogBaseBottomTranslucentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        val opened = run { AddToPlaylistDialog.showInActivity(main, songs) }
        InflateMethodCache.methods.clear()
        stopsAt(ExitTrap.exitIn(opened), "AddToPlaylistDialog.onViewCreated", "add sheet")
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistDialog>().single()
        // Its list takes its adapter, and the playlist as the playlists' load hands it over
        val rows = sheet.binding!!.recyclerView
        assertNull(run {
            rows.adapter = sheet.adapter
            sheet.adapter.setItems(listOf(playlist))
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 720, 1200)
        })
        return rows
    }

    /** The folders manager hosted in [main], with [folders] listed (what the load hands over) and its first [tapped] rows tapped. */
    private fun foldersManager(main: MainActivity, folders: List<Directory>, tapped: Int): FoldersManagerFragment {
        val manager = FoldersManagerFragment()
        assertNull(host(main, manager, "45-folders"))
        run { manager.getFoldersAdapter().setItems(folders); manager.showResult(folders); settle() }
        val rows = manager.binding!!.recyclerView
        run { repeat(tapped) { rows.getChildAt(it).performClick() }; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }
        return manager
    }

    @Test
    fun manageModeHidesFolders() {
        val main = openMain()
        // Two folders listed (what the load hands over) and both rows tapped
        val folders = listOf("Road", "River").map { Directory(File(Environment.getExternalStorageDirectory(), "Music/$it").path) }
        val manager = foldersManager(main, folders, 2)
        // The toolbar's "Hide folders" hides each folder as its sheet does, and stops at the library's hidden database name
        val menu = manager.binding!!.toolbar.menu
        ShadowLog.clear()
        run { menu.performIdentifierAction(menu.findItem(R.id.recent_albums)!!.itemId, 0); settle() }
        val logged = ShadowLog.getLogs().mapNotNull { it.throwable }.firstOrNull()
        println("hide folders of ${manager.getFoldersAdapter().selectedItems.map { it.path }}: $logged")
        assertEquals(folders, manager.getFoldersAdapter().selectedItems)
        stopsAt(logged, "SongExclusions.updateExclusions", "hide folders")
        storeStop(logged, "hide folders")
    }

    @Test
    fun selectAllReadsUnselectAllAndChecksTheHeaderOnlyWhenEveryFolderIsSelected() {
        // Three folders listed, two of the rows tapped: one is still unselected
        val manager = foldersManager(openMain(), listOf("Road", "River", "Lake").map { Directory(File(Environment.getExternalStorageDirectory(), "Music/$it").path) }, 2)
        val selectAll = { manager.binding!!.toolbar.menu.findItem(R.id.action_select_all)!!.title.toString() }
        val header = manager.binding!!.selectedAllHeader.binding.checkAll
        assertEquals(2, manager.getFoldersAdapter().selectedItems.size)
        assertEquals("Select all" to false, selectAll() to header.isChecked)
        // The third tapped too: every folder is selected
        run { manager.binding!!.recyclerView.getChildAt(2).performClick(); settle() }
        assertEquals(3, manager.getFoldersAdapter().selectedItems.size)
        assertEquals("Unselect all" to true, selectAll() to header.isChecked)
    }

    @Test
    fun aQuickSecondAddToQueueLeavesNoLoadingDialogShown() {
        val main = openMain()
        // Two folders listed (what the load hands over) and both rows tapped
        val manager = foldersManager(main, listOf("Road", "River").map { Directory(File(Environment.getExternalStorageDirectory(), "Music/$it").path) }, 2)
        // The toolbar's "Add to queue" tapped twice in quick succession: each shows the loading dialog while it queues, then closes it
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, _, _ -> null } as PlaybackService
        val menu = manager.binding!!.toolbar.menu
        run { repeat(2) { menu.performIdentifierAction(R.id.unselected, 0) }; settle() }
        PlayerServiceClient.service = null
        val left = main.supportFragmentManager.fragments.filterIsInstance<LoadingDialogFragment>()
        println("loading dialogs left after two quick adds to the queue: ${left.map { it.dialog?.isShowing }}")
        assertEquals(emptyList<Boolean?>(), left.map { it.dialog?.isShowing })
    }

    @Test
    fun theAlbumsManagersPlayAndPlayNextReadTheirSongsOffTheMainThread() {
        val main = openMain()
        val manager = AlbumsManagerFragment()
        assertNull(host(main, manager, "45-albums"))
        // An album listed (what the load hands over) and its row tapped
        val albums = listOf(Album().apply { id = 1; name = "Roads" })
        run { manager.albumAdapter.setItems(albums); manager.showResult(albums); settle() }
        run { manager.binding!!.recyclerView.getChildAt(0).performClick(); settle() }
        // Whether each wait for the library's songs runs on the main thread
        val onMain = mutableListOf<Boolean>()
        RxJavaPlugins.setOnObservableSubscribe { _, o -> if (o.javaClass.simpleName == "BlockingFirstObserver") onMain += Looper.myLooper() == Looper.getMainLooper(); o }
        val menu = manager.binding!!.toolbar.menu
        run { listOf(R.id.libray_edit, R.id.restore_file).forEach { menu.performIdentifierAction(it, 0) }; settle() }
        RxJavaPlugins.reset()
        println("albums manager's play and play next wait for the songs on the main thread: $onMain")
        assertEquals(listOf(false, false), onMain)
    }

    @Test
    fun searchLaysOutItsSongAndPlaylistRowsWithTheMatchColoured() {
        val main = openMain()
        checkStop(run { Robolectric.buildActivity(SearchActivity::class.java).setup() }, "SearchActivity")
        val songs = SearchResultsFragment()
        val playlists = PlaylistSearchFragment()
        assertNull(host(main, songs, "9-search"))
        assertNull(host(main, playlists, "9-search"))
        SearchTextWatcher().afterTextChanged(SpannableStringBuilder("Road"))
        settle(); settle()
        println("search for Road finds ${songs.adapter.itemCount} songs")
        assertEquals(0, songs.adapter.itemCount)
        // What the two searches hand their lists when a song and a playlist hold the word (here behind hidden names)
        val bound = run {
            songs.showResults("road", listOf(Song().apply { id = 1L; title = "Road" }))
            (playlists.adapter as PlaylistSearchAdapter).run { setQuery("road"); setItems(listOf(PlayList().apply { id = 1; name = "Road trip" })) }
            settle(); saveScreen(main, "41-search")
        }
        val titles = listOf(songs to R.id.title_view, playlists to R.id.name).map { (f, id) -> f.binding!!.recyclerView.getChildAt(0)?.findViewById<TextView>(id)?.text }
        val spans = titles.map { t -> (t as? Spanned)?.run { getSpans(0, length, ForegroundColorSpan::class.java).map { listOf(getSpanStart(it), getSpanEnd(it), Color.alpha(it.foregroundColor)) } } }
        println("search rows bound ($bound): $titles, coloured $spans")
        assertEquals(listOf(listOf(listOf(0, 4, 255)), listOf(listOf(0, 4, 255))), spans)
    }

    @Test
    fun queueAndNowPlaying() {
        stopsAt(run { Robolectric.buildService(PlayerService::class.java).create() }, "PlayerService.getCustomActions", "player service")
        val main = openMain()
        checkStop(run { Robolectric.buildActivity(MusicQueueActivity::class.java).setup() }, "MusicQueueActivity")
        val queue = QueueFragment()
        assertNull(host(main, queue, "9-queue"))
        assertEquals(0, queue.adapter.dataCount)
        checkStop(run { Robolectric.buildActivity(PlayerActivity::class.java).setup() }, "PlayerActivity")
        // Now playing stops at Lottie's hidden asset, or, when its lyrics page comes first, at that page's signing check
        val nowPlaying = host(main, NowPlayingContainerFragment(), "9-nowplaying")
        ExitTrap.exitIn(nowPlaying)?.let { stopsAt(it, "LyricsFragment.onViewCreated", "now playing") } ?: stopsAt(nowPlaying, "LottieAnimationView", "now playing")
    }

    @Test
    fun queueMarksThePlayingSongsRow() {
        val main = openMain()
        val queue = QueueFragment()
        host(main, queue, "9-queue")
        // The bound service is in repeat-all mode (2) and plays the first of the queue's three songs
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, _ -> if (m.name == "getRepeatMode") 2 else null } as PlaybackService
        val songs = (1L..3L).map { i -> Song().apply { id = i } }
        PlaybackEvents.currentSong = songs[0]
        // What reloadQueue does with the queue's songs (they come from the library, empty here behind its hidden column)
        run { queue.adapter.setItems(songs); QueueFragment.applyQueue(queue, songs, false); settle() }
        val marked = queue.currentPosition
        // A song that is not in the list marks and scrolls to no row
        PlaybackEvents.currentSong = Song().apply { id = 9L }
        run { QueueFragment.applyQueue(queue, songs, true); settle() }
        PlayerServiceClient.service = null
        PlaybackEvents.currentSong = null
        println("queue marks row $marked, then ${queue.currentPosition}")
        assertEquals(0, marked)
        assertEquals(0, queue.currentPosition)
    }

    @Test
    fun theQueueShufflePlayWithShuffleOnKeepsItsPickedTrack() {
        val main = openMain()
        val queue = QueueFragment()
        host(main, queue, "9-queue")
        // The bound service has shuffle on (getQueueSize answers the shuffle mode); the rows it is asked to play are recorded
        val played = mutableListOf<Any?>()
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, a -> if (m.name == "playTrackAt") played += a!![0]; if (m.name == "getQueueSize") 1 else null } as PlaybackService
        run { queue.adapter.setItems((1L..3L).map { i -> Song().apply { id = i } }); settle() }
        run { queue.binding.secondImage.performClick(); settle() }
        PlayerServiceClient.service = null
        println("shuffle play with shuffle on plays rows $played")
        assertEquals(1, played.size)
    }

    @Test
    fun queueRowsLayOutAndADragFromTheHandleMovesOne() {
        val main = openMain()
        val queue = QueueFragment()
        host(main, queue, "9-queue")
        run { queue.adapter.setItems((1L..3L).map { i -> Song().apply { id = i } }); saveScreen(main, "35-queue") }
        val list = queue.binding.recyclerView
        assertEquals(3, list.childCount)
        // The first row, taken by its handle, is let go below the third
        val handle = list.getChildAt(0).findViewById<View>(R.id.appbar_layout)
        val (h, l) = listOf(handle, list).map { IntArray(2).apply { it.getLocationInWindow(this) } }
        val x = h[0] - l[0] + handle.width / 2f
        listOf(0 to h[1] - l[1] + handle.height / 2f, 2 to list.getChildAt(2).bottom + 1f, 1 to list.getChildAt(2).bottom + 1f)
            .forEach { (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)) }
        assertEquals(listOf(2L, 3L, 1L), queue.adapter.items.map { it.id })
    }

    @Test
    fun playAll() {
        val main = openMain()
        // The service cannot start here: what the bound service would be asked to open is recorded
        val opened = mutableListOf<List<Any?>>()
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, a -> if (m.name == "openQueue") opened += a.toList(); null } as PlaybackService
        val header = PlaylistHeaderView2(main).apply { setData(PlayList().apply { id = 1; name = "Trip" }); setDataSongs(paths.mapIndexed { i, p -> Song().apply { id = 5L + i; path = p } }) }
        shadowOf(main).clearNextStartedActivities()
        run { header.binding.actionHeader.leftButton.performClick() }
        PlayerServiceClient.service = null
        // Shuffle (the left button): the header's posted task plays its songs shuffled, from playlist 1, and opens the player
        println("play all opened: ${opened.map { listOf((it[0] as LongArray).toList()) + it.drop(1) }}")
        assertEquals(listOf(5L, 6L), (opened.single()[0] as LongArray).toList())
        assertEquals(listOf(-1, 1L, IdType.Playlist.mId, true), opened.single().drop(1))
        assertEquals(PlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun recentlyPlayedNewestFirst() {
        // AppGlobals.recentlyPlayed hands the library's songs and the provider's recent plays (song id to time) to the selector
        val songs = listOf(5L, 6L, 7L).map { Song().apply { id = it } }
        val recent = RecentSongSelector(100).combine3(songs, listOf(5L to 1_000L, 6L to 2_000L), emptySet<Long>()) as List<Song>
        println("recently played: ${recent.map { it.id to it.recent }}")
        assertEquals(listOf(6L to 2_000L, 5L to 1_000L), recent.map { it.id to it.recent })
        // Here the songs and the recent plays lie behind hidden names: For You's list stays empty, with no load error
        assertEquals(emptyList<Song>(), MediaRepository.Holder.INSTANCE.getRecentlyPlayedTracks(100).blockingFirst())
    }

    @Test
    fun vinylNowPlayingOpensAfterTheMainScreenFillsItsCoverPageItsBarTicksDoNotSeekAndItsCoverTurnsWhileASongPlays() {
        val main = openMain()
        // The start's backup tip, stopped at its sheet's hidden inflate name, is taken off first
        run { main.supportFragmentManager.run { beginTransaction().remove(fragments.first { it is BackupUpgradeDialog }).commitNow() } }
        val vinyl = VinylFragment()
        // Its favourite button's blank animation name fails on Lottie's loader thread, at times before the page is up: the load runs on the main looper
        val loader = LottieTask.EXECUTOR
        LottieTask.EXECUTOR = Executor { Handler(Looper.getMainLooper()).post(it) }
        val opened = try { host(main, vinyl, "38-vinyl") } finally { LottieTask.EXECUTOR = loader }
        // Laid out, its cover pager attaches a page
        val laid = runCatching { saveScreen(main, "41-vinyl") }.exceptionOrNull()
        // Two position ticks of a one-minute song; the bound service records the seeks it is asked for
        val seeks = mutableListOf<Any?>()
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, a -> if (m.name == "skipTo") seeks += a[0]; null } as PlaybackService
        val bar = vinyl.binding?.operateView?.progressBar
        run { bar!!.setSongDuration(60_000L); bar.onProgressUpdate(10_000L); bar.onProgressUpdate(11_000L) }
        PlayerServiceClient.service = null
        // A song plays, as the service's state event tells the page; with frames held to the clock, its cover's turn is read as it runs
        run { ShadowChoreographer.setPaused(true); PlaybackEvents.playing = true; PlaybackEvents.positionEvents.onNext(android.util.Pair.create(0L, true)) }
        val cover = vinyl.findCurrentCoverView()
        val turns = listOf(1L, 2L).map { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(it)); cover?.rotation }
        run { PlaybackEvents.playing = false; ShadowChoreographer.setPaused(false) }
        val pager = vinyl.binding?.pager
        val page = (pager?.getChildAt(0) as? ViewGroup)?.getChildAt(0)
        println("vinyl now playing ${vinyl.lifecycle.currentState}, then $opened; laid out: ${laid ?: "cover page ${page?.width}x${page?.height} in ${pager?.width}x${pager?.height}"}; seeks asked by the ticks: $seeks; playing, its cover $cover turns through $turns")
        // It opens (what its views throw after, behind hidden names, is printed); its cover page fills the pager
        assertTrue(vinyl.isResumed)
        assertNull(laid)
        assertEquals(pager!!.width to pager.height, page?.width to page?.height)
        assertEquals(emptyList<Any?>(), seeks)
        // While the song plays, the cover turns
        assertTrue(cover != null && turns[0] != turns[1])
    }

    @Test
    fun theCreatePlaylistSheetsOpen() {
        val main = openMain()
        // The sheets' inflate, handed in as their hidden name would find it
        InflateMethodCache.methods[DialogBaseBottomTranslucentBinding::class.java] =
            DialogBaseBottomTranslucentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        // A playlist's rename opens; the create sheet opens and stops at its check
        val rename = CreatePlaylistDialog()
        val renamed = run { DialogManager.showDialog(main.supportFragmentManager, rename) }
        val created = run { CreatePlaylistDialog2.createInActivity(main) }
        InflateMethodCache.methods.clear()
        val create = main.supportFragmentManager.fragments.filterIsInstance<CreatePlaylistDialog2>().single()
        println("rename sheet: ${renamed ?: "open"}; create sheet: $created")
        assertNull(renamed)
        stopsAt(ExitTrap.exitIn(created), "CreatePlaylistDialog2.onViewCreated", "create sheet")
        assertTrue(rename.binding!!.rootView.isAttachedToWindow && create.binding!!.rootView.parent != null)
    }

    @Test
    fun addingMoreThanAThousandSongsToAPlaylistAddsThemAll() {
        val main = openMain()
        val songs = (0..1000).map { File(Environment.getExternalStorageDirectory(), "Music/song$it.mp3").path }
        val rows = addSheetRows(main, songs, PlayList().apply { id = 7; name = "Trip" })
        // The playlist's table as the app's database would answer (its file name is hidden): no songs in it yet; each song's row is counted
        val added = java.util.concurrent.atomic.AtomicInteger()
        val ended = java.util.concurrent.CountDownLatch(1)
        val table = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(androidx.sqlite.db.SupportSQLiteOpenHelper::class.java, androidx.sqlite.db.SupportSQLiteDatabase::class.java, android.database.Cursor::class.java)) { p, m, _ ->
            when {
                m.name == "insert" -> added.incrementAndGet().toLong()
                m.name == "endTransaction" -> ended.countDown()
                m.returnType == androidx.sqlite.db.SupportSQLiteDatabase::class.java || m.returnType == android.database.Cursor::class.java -> p
                m.returnType == Boolean::class.javaPrimitiveType -> false
                m.returnType == Int::class.javaPrimitiveType -> 0
                m.returnType == Long::class.javaPrimitiveType -> 0L
                else -> null
            }.let { if (m.returnType == Void.TYPE) null else it }
        }
        DatabaseProvider.database = DatabaseHelper(table as androidx.sqlite.db.SupportSQLiteOpenHelper, AppSchedulers.IO)
        try {
            // The playlist's row tapped
            run { rows.getChildAt(0).performClick() }
            ended.await(5, java.util.concurrent.TimeUnit.SECONDS)
            settle()
        } finally {
            DatabaseProvider.database = null
            AddToPlaylistDialog.sharedPaths = null
        }
        println("adding ${songs.size} songs to a playlist wrote ${added.get()} rows")
        assertEquals(songs.size, added.get())
    }

    @Test
    fun aNewPlaylistFromTheAddSheetTakesTheSongsToAdd() {
        val main = openMain()
        val songs = (0..1000).map { File(Environment.getExternalStorageDirectory(), "Music/song$it.mp3").path }
        val rows = addSheetRows(main, songs, PlayList().apply { id = PlayList.SPECIAL_ID_CREATE_NEW })
        // Its "Create playlist" row tapped; the create sheet opens and stops at its own check
        val created = run {
            rows.getChildAt(0).performClick()
            settle()
        }
        AddToPlaylistDialog.sharedPaths = null
        val create = main.supportFragmentManager.fragments.filterIsInstance<CreatePlaylistDialog2>().single()
        println("the create sheet, opened from the add sheet (${ExitTrap.exitIn(created)}), takes ${create.initialNames.size} songs")
        assertEquals(songs.size, create.initialNames.size)
    }

    @Test
    fun theCreateSheetKeepsItsDuplicateNameWarningShown() {
        val main = openMain()
        // The sheet's inflate, handed in as its hidden name would find it
        InflateMethodCache.methods[DialogBaseBottomTranslucentBinding::class.java] =
            DialogBaseBottomTranslucentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        val create = CreatePlaylistDialog()
        assertNull(run { DialogManager.showDialog(main.supportFragmentManager, create) })
        InflateMethodCache.methods.clear()
        // The user's playlist names, as the sheet's load hands them over (the app's database has a hidden name); a taken name typed and saved
        create.existingNames += "trip"
        val sheet = create.binding!!
        sheet.editText.setText("Trip")
        sheet.secondButton.performClick()
        val warned = sheet.messageView.visibility
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        println("duplicate name warning: ${warned == View.VISIBLE}, a second later ${sheet.messageView.visibility == View.VISIBLE}")
        assertEquals(View.VISIBLE to View.VISIBLE, warned to sheet.messageView.visibility)
    }

    @Test
    fun aPlaylistsRenameSheetRenamesIt() {
        val main = openMain()
        // The sheets' inflate, handed in as their hidden name would find it
        InflateMethodCache.methods[DialogBaseBottomTranslucentBinding::class.java] =
            DialogBaseBottomTranslucentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        // A playlist's menu, its Rename item tapped, a new name typed and saved
        assertNull(run { PlaylistMoreDialog.show(main, PlayList().apply { id = 1; name = "Trip" }) })
        val menu = main.supportFragmentManager.fragments.filterIsInstance<PlaylistMoreDialog>().single()
        assertNull(run { menu.requireView().findViewById<View>(R.id.moreItem7).performClick() })
        InflateMethodCache.methods.clear()
        val rename = main.supportFragmentManager.fragments.filterIsInstance<CreatePlaylistDialog>().single()
        rename.binding!!.editText.setText("Road trip")
        val saved = run { rename.binding!!.secondButton.performClick() }
        // The save renames the playlist, and stops at the library's hidden database name
        stopsAt(saved, "PlaylistRenameTask.call", "rename")
        storeStop(saved, "rename")
    }

    @Test
    fun theCreateSheetsNameFieldFocusReachesTheKeyboard() {
        val main = openMain()
        // The sheet's inflate, handed in as its hidden name would find it; the sheet opens and stops at its check
        InflateMethodCache.methods[DialogBaseBottomTranslucentBinding::class.java] =
            DialogBaseBottomTranslucentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        val created = run { CreatePlaylistDialog2.createInActivity(main) }
        InflateMethodCache.methods.clear()
        stopsAt(ExitTrap.exitIn(created), "CreatePlaylistDialog2.onViewCreated", "create sheet")
        val create = main.supportFragmentManager.fragments.filterIsInstance<CreatePlaylistDialog2>().single()
        // Past its check, as onViewCreated goes on: the focus it posts for its name field runs (the sheet's window is not shown here)
        val focus = CreatePlaylistDialog2::class.java.getDeclaredField("focusRunnable").apply { isAccessible = true }.get(create) as Runnable
        val focused = run { focus.run() }
        // The field's focus reaches the keyboard's call, which stops at its hidden service name
        println("the name field's focus: $focused")
        stopsAt(focused as? NullPointerException, "KeyboardUtils.showKeyboard", "name field's focus")
    }
}
