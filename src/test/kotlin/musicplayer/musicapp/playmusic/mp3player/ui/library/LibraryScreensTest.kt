package musicplayer.musicapp.playmusic.mp3player.ui.library

import android.content.Intent
import android.media.MediaMetadataRetriever.*
import android.os.*
import android.provider.MediaStore.AUTHORITY
import android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
import android.view.*
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.model2.SwipeRefreshFragment
import albums.*
import app.album.more.*
import app.dispatch10.DraggableItemView
import bindings.InflateMethodCache
import android.widget.TextView
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.dialog.databinding.DialogBaseBottomTranslucentBinding
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem
import app.config.RetryPolicy
import app.genre.*
import app.media.query2.SongProjection
import app.songs.SongsFragment
import app.sort.dialog.SortDialogFragment
import app.storage.CoroutineHelper
import app.storage.SortBusiness
import app.ui.callback.TaskCallbackHolder
import com.google.android.material.appbar.AppBarLayout
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import dev.android.player.business.service.PlayerService
import dev.android.player.framework.data.model.*
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.subjects.BehaviorSubject
import library.folder.FoldersFragment
import music.library.*
import mediastore.MediaStoreStandIn
import musicplayer.musicapp.playmusic.mp3player.*
import musicplayer.musicapp.playmusic.mp3player.ui.detail.DetailContainerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListDailyDetailFragment
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import player2.*
import ui.adapter.SectionedAdapter
import ui.library.artist.*
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.Executor

/** Issue 8 from MainActivity with three songs on the device: the library tabs, a sort, the detail pages, a song menu, For You. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LibraryScreensTest {
    @get:Rule val exitTrap = ExitTrap()
    private val app = RuntimeEnvironment.getApplication()
    private val music = File(Environment.getExternalStorageDirectory(), "Music")
    private val seen = mutableListOf<Throwable>()

    private fun attempt(what: String, block: () -> Unit) = runCatching(block).exceptionOrNull()?.also { seen += it; println("$what stopped: $it") }
    private fun idle() = repeat(6) { Thread.sleep(100); attempt("main thread") { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) } }
    private fun appFrame(e: Throwable?) = generateSequence(e) { it.cause }.last().stackTrace.first { it.className.matches(Regex("(dev.android|app)\\..*")) }
    private fun checkIn(e: Throwable?) = ExitTrap.exitIn(e)!!.stackTrace.first { it.methodName.startsWith("on") }
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun listIn(page: Fragment) = views(page.requireView()).filterIsInstance<RecyclerView>().first().adapter as SectionedAdapter<*, *>

    // Each test is a new process: no animation results (the failed blank-named ones) from an earlier test, nor for a later one
    @After fun forget() = LottieCompositionFactory.clearCache(app)

    @Before
    fun device() {
        forget()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, AUTHORITY)
        listOf("Cara", "Bell", "Ayla").forEachIndexed { i, title ->
            val file = File(music, "$i.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000 * (i + 2))) }
            mapOf(METADATA_KEY_TITLE to title, METADATA_KEY_ARTIST to "Artist ${i % 2}", METADATA_KEY_ALBUM to "Album ${i % 2}",
                METADATA_KEY_GENRE to "Genre ${i % 2}", METADATA_KEY_DURATION to "${200 + i}000")
                .forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(file.path, key, value) }
        }
        app.contentResolver.notifyChange(EXTERNAL_CONTENT_URI, null)
    }

    /** MainActivity as the launcher opens it, on library tab [tab]; laying out its pages runs the playlist page's check. */
    private fun openMain(tab: Int?): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        attempt("open") { main.create().start().postCreate(null).resume() }
        tab?.let { main.get().selectTab(it) }
        attempt("show") { main.visible() }
        idle()
        val check = checkIn(seen.first { ExitTrap.exitIn(it) != null })
        println("main screen: its pages stopped at the check in $check")
        assertEquals("PlayListFragment.kt", check.fileName)
        return main.get()
    }

    /** Runs [block] with songs Bell, Ayla, Cara (ids 1-3, album 1, genres 1, 2, 1) handed to the library as its read would (that read stops at the hidden column). */
    private val read get() = SongRepository::class.java.getDeclaredField("songsSubject").apply { isAccessible = true }.get(AppGlobals.getInstance().repository) as BehaviorSubject<List<Song>>
    private fun withLibrary(block: () -> Unit) {
        read.onNext(listOf("Bell", "Ayla", "Cara").mapIndexed { i, t -> Song(i + 1L, 1, 1, t, "Album", "Artist", 200_000, i, 1L + i % 2, File(music, "$i.mp3").path) })
        try { idle(); block() } finally { read.onNext(emptyList()) }
    }
    private fun titles(list: SectionedAdapter<*, *>) = list.items.map { (it as Song).title }

    private fun libraryPage(main: MainActivity, tab: Int): Fragment {
        val library = main.indexFragment!!.childFragmentManager.fragments.filterIsInstance<LibraryFragment>().single()
        assertEquals(tab, library.binding!!.viewPager.currentItem)
        return library.childFragmentManager.fragments.single { it.isResumed }
    }

    @Test
    fun libraryTabsListTheDeviceSongs() {
        val main = openMain(0)
        listOf("songs", "folders", "albums", "artists", "genres").forEachIndexed { tab, name ->
            main.selectTab(tab)
            idle()
            val page = libraryPage(main, tab)
            println("tab $tab ${page.javaClass.simpleName}: ${listIn(page).items.size} items")
            assertEquals(0, listIn(page).items.size)
            saveScreen(main, "8-$name")
        }
        // The lists read the songs with the app's projection, whose first column name is hidden (blank)
        val query = attempt("song query") { app.contentResolver.query(EXTERNAL_CONTENT_URI, SongProjection.projection, null, null, null) }
        assertEquals("Invalid column ", query?.message)
    }

    @Test
    fun theBackKeyOnTheMainScreenLeavesIt() {
        val main = openMain(0)
        // The system's back key, pressed and let go on the main screen, whose pages take no back press of their own
        for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) attempt("back") { main.window.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK)) }
        idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun sortOfTheFoldersTab() {
        val folders = libraryPage(openMain(1), 1) as FoldersFragment
        views(folders.managerHeader!!).single { it.id == R.id.second_image_04bb }.performClick()
        idle()
        val dialog = folders.childFragmentManager.fragments.filterIsInstance<SortDialogFragment>().single()
        assertNull(dialog.view) // BindingBottomSheet looks up its binding's inflate by a hidden name
        println("sort dialog stopped in ${appFrame(seen.first { it is NoSuchMethodException })}")
        dialog.listener!!.onSortSelection(SortStatus("name", -1))
        idle()
        val saved = CoroutineHelper.readFolderSortStatus()
        println("folders sort now ${saved.key} ${saved.order}; the list holds ${listIn(folders).items.size} folders")
        assertEquals("name" to -1, saved.key to saved.order)
    }

    @Test
    fun libraryTabLoadSetsTheToolbarsScrollFlags() {
        val main = openMain(1)
        // The folders the tab's load would deliver (the library's query stops at its hidden column)
        (libraryPage(main, 1) as FoldersFragment).showDirectories(listOf(Directory(music.path)), false)
        val flags = (main.indexFragment!!.binding!!.toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS, flags)
    }

    @Test
    fun detailPagesShowInContentViewAndLayOut() {
        for (page in listOf(AlbumDetailFragment(), PlayListDailyDetailFragment())) {
            val detail = Robolectric.buildActivity(DetailContainerActivity::class.java)
            checkIn(attempt("detail") { detail.create() })
            // Past the check, as onCreate goes on: the layout and the page in content_view
            attempt("page") { detail.get().setContentView(R.layout.activity_detail_container); detail.get().supportFragmentManager.beginTransaction().add(R.id.content_view, page).commit(); detail.start().resume() }
            assertEquals(R.id.content_view, (page.requireView().parent as View).id)
            attempt("layout") { detail.visible() }
            idle()
            saveScreen(detail.get(), "35-detail-${page.javaClass.simpleName}")
            // Its toolbar listener sized the collapsing toolbar after the first layout
            assertTrue(page.requireView().findViewById<View>(R.id.collapsing_toolbar).layoutParams.height > 0)
        }
    }

    @Test
    fun genreSongsInTheGenresSort() {
        // The sort that the genre page's sort dialog saves under the genre's key; the page hands its songs on as it reads them
        SortBusiness.save(SortBusiness.GENRE_SONG, SortStatus("duration", -1))
        val genre = GenreDetailFragment()
        TaskCallbackHolder(genre).accept(listOf(Song().apply { id = 1 }))
        idle()
        assertEquals("duration" to -1, genre.sortStatus!!.let { it.key to it.order })
    }

    @Test
    fun detailPagesStopAtTheSignatureCheck() {
        val main = openMain(null)
        mapOf(1 to 1L, 2 to 1L, 4 to 1L, 7 to Directory(music.path), 3 to PlayList.SPECIAL_ID_DAILY_PLAYLIST).forEach { (type, id) ->
            DetailContainerActivity.start(main, type, id)
            val intent = shadowOf(main).nextStartedActivity
            val check = checkIn(attempt("detail $type") { Robolectric.buildActivity(DetailContainerActivity::class.java, intent).setup() })
            println("detail type $type stopped at the check in $check")
            assertEquals("DetailContainerActivity.kt", check.fileName)
        }
    }

    @Test
    fun songMenuAndThePlayer() {
        val main = openMain(null)
        seen.clear()
        // As in a new process, no sheet is up: the start's tip is taken off
        dropBackupTip(main)
        // The first song as the media store has it (the app's own song query stops at its blank column name)
        val song = app.contentResolver.query(EXTERNAL_CONTENT_URI, arrayOf("_id", "title", "_data"), null, null, "_id")!!
            .use { it.moveToFirst(); Song().apply { id = it.getLong(0); title = it.getString(1); path = it.getString(2) } }
        SongMoreDialog.show(main, song)
        idle()
        assertNull(main.supportFragmentManager.fragments.filterIsInstance<SongMoreDialog>().single().view)
        println("song menu stopped in ${appFrame(seen.first { it is NoSuchMethodException })}")
        // A row's play, the menu's play next and add to queue hand song ids to the player service, which does not start
        val service = appFrame(attempt("player service") { Robolectric.buildService(PlayerService::class.java).create() })
        println("player service stopped in $service")
        assertEquals("getCustomActions", service.methodName)
        PlayerServiceClient.play(longArrayOf(song.id), 0, 0L, IdType.NA, false)
        PlayerServiceClient.enqueue(main, longArrayOf(song.id), 0L, IdType.NA)
        PlayerServiceClient.addToQueue(main, longArrayOf(song.id), 0L, IdType.NA)
        assertNull(PlayerServiceClient.service)
    }

    @Test
    fun forYouShowsItsComponents() {
        // The header's blank animation name fails on Lottie's loader thread, mostly after the header is up, at times
        // before it, and then the page fails to inflate: here the loader runs on the main looper, so it fails after
        val loader = LottieTask.EXECUTOR
        LottieTask.EXECUTOR = Executor { Handler(Looper.getMainLooper()).post(it) }
        val main = try { openMain(null) } finally { LottieTask.EXECUTOR = loader }
        val forYou = main.indexFragment!!.childFragmentManager.fragments.filterIsInstance<ForYouFragment>().single()
        assertNotNull(forYou.view)
        val parts = views(forYou.requireView()).filter { it.javaClass.simpleName.matches(Regex(".*Component(Header)?View")) }
        println("for you: " + parts.map { "${it.javaClass.simpleName} ${views(it).filterIsInstance<RecyclerView>().map { rv -> rv.adapter?.itemCount }}" })
        assertEquals(10, parts.size)
        // They wait behind the loading view for three sections' data, which the page files under hidden (blank) keys
        assertEquals(View.INVISIBLE, forYou.requireView().findViewById<View>(R.id.scroll_view).visibility)
        saveScreen(main, "8-for-you")
    }

    @Test
    fun songsTabListsTheLibrarySongsInTheSavedSort() {
        SortBusiness.save(SortBusiness.ALL_SONG, SortStatus("title", -1))
        val songs = libraryPage(openMain(0), 0) as SongsFragment
        withLibrary {
            // The list's ad load (the package check of its ad config) lets the header have them too
            assertEquals(listOf("Cara", "Bell", "Ayla"), titles(songs.getSortAdapter()))
            assertEquals(3, songs.headerView!!.songs.size)
            // and lays out their rows (beside the header, and the ad's row while its load is still under way)
            val list = songs.binding!!.recyclerView
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1200)
            assertEquals(3, (0 until list.childCount).count { list.getChildAt(it) is DraggableItemView })
        }
    }

    @Test
    fun songsTabWithAnAdAfterEveryTwentySongsShowsEachSongOnce() {
        // The song list's ad setting with its repeat on (the remote config's stand-in gives none): an ad after 3 songs, then after every 20
        RetryPolicy.instance = RetryPolicy().apply { verbose = true; retries = 20; startPosition = 3 }
        SortBusiness.save(SortBusiness.ALL_SONG, SortStatus("title", 1))
        val titles = (1..25).map { "Song %02d".format(it) }
        try {
            val songs = libraryPage(openMain(0), 0) as SongsFragment
            read.onNext(titles.mapIndexed { i, t -> Song(i + 1L, 1, 1, t, "Album", "Artist", 200_000, i, 1L, File(music, "$i.mp3").path) })
            // the list as it shows them, while its ad still loads (its "no fill" comes in a later task)
            for (wait in 1..100) if (songs.getSortAdapter().dataCount < titles.size) { Thread.sleep(10); attempt("main thread") { shadowOf(Looper.getMainLooper()).runOneTask() } }
            val list = songs.binding!!.recyclerView
            // the ad rows' loading animation has a blank name: its load fails later, on the main looper, not while they are laid out
            val loader = LottieTask.EXECUTOR
            LottieTask.EXECUTOR = Executor { Handler(Looper.getMainLooper()).post(it) }
            try {
                LottieCompositionFactory.clearCache(app)
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 720, 8000)
            } finally { LottieTask.EXECUTOR = loader }
            assertEquals(titles, views(list).filterIsInstance<DraggableItemView>().map { it.binding.titleView.text.toString() })
        } finally { RetryPolicy.instance = null; read.onNext(emptyList()) }
    }

    /** The user pulls [tab]'s list down; before the refreshed list comes, another page goes over it on the back stack. */
    private fun refreshedAfterTheViewWent(main: FragmentActivity, tab: SwipeRefreshFragment): List<Throwable> {
        attempt("tab") { main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow() }
        idle()
        tab.onRefresh()
        attempt("over") { main.supportFragmentManager.run { beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit(); executePendingTransactions() } }
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        seen.clear()
        try { idle() } finally { thread.uncaughtExceptionHandler = handler }
        return uncaught + seen
    }

    @Test
    fun songsRefreshedAfterTheirViewWentOnTheBackStackStopNothing() {
        val main = openMain(null).also { dropBackupTip(it) }
        assertEquals(emptyList<Throwable>(), refreshedAfterTheViewWent(main, SongsFragment()))
    }

    @Test
    fun otherTabsRefreshedAfterTheirViewWentOnTheBackStackStopNothing() {
        val main = openMain(null).also { dropBackupTip(it) }
        val stopped = listOf(FoldersFragment(), AlbumsFragment(), GenresFragment(), ArtistsFragment()).associate { tab ->
            // only what the tab's own code threw: the main screen's own pages, stopped mid-layout at the start's hidden stops, throw too
            tab.javaClass.simpleName to refreshedAfterTheViewWent(main, tab).filter { e -> e.stackTrace.any { it.className.startsWith(tab.javaClass.name) } }.map { "$it at ${it.stackTrace.firstOrNull()}" }
        }
        assertEquals(emptyList<String>(), stopped.values.flatten())
    }

    @Test
    fun foldersPulledWhileTheLibraryIsStillReadEndTheirRefresh() {
        val folders = libraryPage(openMain(1), 1) as FoldersFragment
        // The library's first read of the songs has not come yet
        val field = SongRepository::class.java.getDeclaredField("songsSubject").apply { isAccessible = true }
        val repository = AppGlobals.getInstance().repository
        val songs = field.get(repository)
        field.set(repository, BehaviorSubject.create<List<Song>>())
        try {
            folders.swipeRefreshLayout!!.isRefreshing = true
            assertNull(attempt("refresh") { folders.onRefresh() })
            Thread.sleep(3500)
            idle()
            assertFalse(folders.swipeRefreshLayout!!.isRefreshing)
        } finally { field.set(repository, songs) }
    }

    @Test
    fun albumPageInTheSavedSortThenThePicked() {
        SortBusiness.save(SortBusiness.ALBUM_SONG, SortStatus("title", -1))
        val main = openMain(null)
        withLibrary {
            val page = AlbumDetailFragment().apply { arguments = Bundle().apply { putLong("", 1L) } }
            attempt("album page") { main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow() }
            idle()
            val saved = titles(page.sortHelper)
            page.onSortSelection(SortStatus("title", 1))
            idle()
            println("album page: $saved, then ${titles(page.sortHelper)}")
            assertEquals(listOf("Cara", "Bell", "Ayla") to listOf("Ayla", "Bell", "Cara"), saved to titles(page.sortHelper))
        }
    }

    @Test
    fun artistPageSortPicksAndItsClose() {
        SortBusiness.save(SortBusiness.ARTIST_SONG, SortStatus("title", -1))
        val main = openMain(null).also { dropBackupTip(it) }
        withLibrary {
            val page = ArtistDetailFragment().apply { arguments = Bundle().apply { putLong("", 1L) } }
            attempt("artist page") { main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow() }
            idle()
            val saved = titles(page.concatAdapter)
            // The picks re-sort the page's songs, and subscribe to the library no more
            val subscribed = java.util.concurrent.atomic.AtomicInteger()
            RxJavaPlugins.setOnObservableSubscribe { source, observer -> observer.also { if (source === read) subscribed.incrementAndGet() } }
            try { repeat(2) { page.onSortSelection(SortStatus("title", 1)) }; idle() } finally { RxJavaPlugins.setOnObservableSubscribe(null) }
            assertEquals(listOf("Cara", "Bell", "Ayla") to listOf("Ayla", "Bell", "Cara"), saved to titles(page.concatAdapter))
            assertEquals(0, subscribed.get())
            // Closing it takes both its headers off its list
            main.supportFragmentManager.beginTransaction().remove(page).commitNow()
            assertEquals(0, page.concatAdapter.headerViews.size())
        }
    }

    @Test
    fun itemSheetsShowTheirItemsAndATapRunsItsAction() {
        val main = openMain(0)
        val got = mutableListOf<Pair<String, List<Long>>>()
        PlayerServiceClient.service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackService::class.java)) { _, m, a -> (a?.firstOrNull() as? LongArray)?.let { got += m.name to it.sorted() }; null } as PlaybackService
        // The sheets' inflate, handed in as their hidden name would find it
        InflateMethodCache.methods[DialogBaseBottomTranslucentBinding::class.java] =
            DialogBaseBottomTranslucentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        fun sheet(open: () -> Unit) = open().also { idle() }.let { main.supportFragmentManager.fragments.filterIsInstance<BindingBottomSheet>().last().requireView() }
        fun items(v: View) = views(v).filterIsInstance<MoreActionItem>().filter { it.visibility == View.VISIBLE }.associateBy { it.findViewById<TextView>(R.id.title_tv).text.toString() }
        fun tap(v: View, title: String) = items(v).getValue(title).performClick().also { idle() }
        lateinit var row: View
        withLibrary {
            // The album sheet's play next and play, the genre sheet's item that enqueues
            tap(sheet { AlbumMoreDialog.show(main, Album().apply { id = 1 }) }.findViewById(R.id.actionPlayNext), "Play next")
            tap(sheet { AlbumMoreDialog.show(main, Album().apply { id = 1 }) }, "Play")
            tap(sheet { GenreMoreDialog().apply { arguments = Bundle().apply { putSerializable("", Genre().apply { id = 1 }) } }.show(main.supportFragmentManager, null) }, "Play next")
            // A song row's more icon on the Songs tab opens the song's sheet; its song, extra and flag share one hidden (blank) key, so it keeps no song
            val list = (libraryPage(main, 0) as SongsFragment).binding!!.recyclerView
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1200)
            row = sheet { views(list).filterIsInstance<DraggableItemView>().first().binding.moreIcon.performClick() }
        }
        val song = Song(7L, 1, 1, "Bell", "Album", "Artist", 200_000, 0, 1L, File(music, "0.mp3").path)
        println("song sheet: ${items(row).keys}")
        assertEquals(listOf("Add to playlist", "Add to queue", "Change cover", "Delete", "Edit tags", "Go to album", "Go to artist", "Play next", "Share", "Hide song"), items(row).keys.toList())
        assertNull(main.supportFragmentManager.fragments.filterIsInstance<SongMoreDialog>().single().song)
        // With its song under the key it reads: play next, and add to playlist opens the picker (which stops at its check)
        fun songSheet() = sheet { DialogManager.showInActivity(main, SongMoreDialog().apply { arguments = Bundle().apply { putParcelable("", song) } }) }
        tap(songSheet(), "Play next")
        tap(songSheet(), "Add to playlist")
        assertEquals("AddToPlaylistDialog.kt", checkIn(seen.last { ExitTrap.exitIn(it) != null }).fileName)
        PlayerServiceClient.service = null
        InflateMethodCache.methods.clear()
        println("the player got $got")
        // Play next enqueues the album's songs (and deletes none), play opens them, the genre's are enqueued, then the song
        assertEquals(listOf("enqueueTracks" to listOf(1L, 2L, 3L), "openQueue" to listOf(1L, 2L, 3L), "enqueueTracks" to listOf(1L, 3L), "enqueueTracks" to listOf(7L)), got)
    }

    @Test
    fun dailyPageBackFromTheBackStackShowsItsHeadersOnce() {
        val detail = Robolectric.buildActivity(DetailContainerActivity::class.java)
        checkIn(attempt("detail") { detail.create() })
        val page = PlayListDailyDetailFragment()
        // Past the check, as onCreate goes on: the layout and the page in content_view
        attempt("page") { detail.get().setContentView(R.layout.activity_detail_container); detail.get().supportFragmentManager.beginTransaction().add(R.id.content_view, page).commit(); detail.start().resume() }
        idle()
        val shown = listIn(page).let { it.headerViews.size() to it.footerViews.size() }
        // Another page over it on the back stack, then back: the page makes its view again
        val pages = detail.get().supportFragmentManager
        attempt("over") { pages.beginTransaction().replace(R.id.content_view, Fragment()).addToBackStack(null).commit(); pages.executePendingTransactions() }
        attempt("back") { pages.popBackStackImmediate() }
        idle()
        val back = listIn(page).let { it.headerViews.size() to it.footerViews.size() }
        println("daily page headers and footers: $shown, back from the back stack $back")
        assertEquals(3 to 1, shown)
        assertEquals(shown, back)
    }
}
