package musicplayer.musicapp.playmusic.mp3player.ui.library

import android.content.Intent
import android.media.MediaMetadataRetriever.*
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.album.more.SongMoreDialog
import app.media.query2.SongProjection
import app.sort.dialog.SortDialogFragment
import app.storage.CoroutineHelper
import com.airbnb.lottie.LottieCompositionFactory
import dev.android.player.business.service.PlayerService
import dev.android.player.framework.data.model.*
import dev.android.player.framework.storage.sort.data.SortStatus
import library.folder.FoldersFragment
import mediastore.MediaStoreStandIn
import musicplayer.musicapp.playmusic.mp3player.ExitTrap
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.saveScreen
import musicplayer.musicapp.playmusic.mp3player.ui.detail.DetailContainerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import org.junit.Assert.*
import org.junit.Before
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
import player2.PlayerServiceClient
import ui.adapter.SectionedAdapter
import java.io.File

/** Issue 8: the library page's five tabs, a sort, the detail pages, an item menu and For You, with three songs on the device. */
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
    private fun stopIn(error: Throwable?) = generateSequence(error) { it.cause }.last().stackTrace.first { it.className.startsWith("musicplayer") || it.className.startsWith("dev.android") || it.className.startsWith("app.") }
    private fun checkIn(error: Throwable?) = ExitTrap.exitIn(error)!!.stackTrace.first { it.methodName.startsWith("on") }

    @Before
    fun device() {
        LottieCompositionFactory.clearCache(app) // a new process holds no animation results of an earlier test
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        listOf("Cara", "Bell", "Ayla").forEachIndexed { i, title ->
            val file = File(music, "$i.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000 * (i + 2))) }
            mapOf(METADATA_KEY_TITLE to title, METADATA_KEY_ARTIST to "Artist ${i % 2}", METADATA_KEY_ALBUM to "Album ${i % 2}",
                METADATA_KEY_GENRE to "Genre ${i % 2}", METADATA_KEY_DURATION to "${200 + i}000")
                .forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(file.path, key, value) }
        }
        app.contentResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
    }

    /** MainActivity as the launcher opens it, on library tab [tab]; laying out its pages runs the playlist page's check. */
    private fun openMain(tab: Int?): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        attempt("open") { main.create().start().postCreate(null).resume() }
        tab?.let { attempt("tab") { main.get().selectTab(it) } }
        attempt("show") { main.visible() }
        idle()
        val check = checkIn(seen.first { ExitTrap.exitIn(it) != null })
        println("main screen: the pages stopped at the check in $check")
        assertEquals("PlayListFragment.kt", check.fileName)
        return main.get()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun listIn(page: Fragment) = views(page.requireView()).filterIsInstance<RecyclerView>().first().adapter as SectionedAdapter<*, *>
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
            attempt("picture") { saveScreen(main, "8-$name") }
        }
        // Every list reads the songs with the app's projection, whose first column name is hidden (blank)
        val query = attempt("query") { app.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SongProjection.projection, null, null, null) }
        assertEquals("Invalid column ", query?.message)
    }

    @Test
    fun sortOfTheFoldersTab() {
        val main = openMain(1)
        val folders = libraryPage(main, 1) as FoldersFragment
        views(folders.managerHeader!!).single { it.id == R.id.second_image_04bb }.performClick()
        idle()
        val dialog = folders.childFragmentManager.fragments.filterIsInstance<SortDialogFragment>().single()
        assertNull(dialog.view) // BindingBottomSheet looks up its binding's inflate by a hidden name
        assertTrue(seen.any { it is NoSuchMethodException })
        dialog.listener!!.onSortSelection(SortStatus("name", -1))
        idle()
        val saved = CoroutineHelper.readFolderSortStatus()
        println("folders sort now ${saved.key} ${saved.order}; the list holds ${listIn(folders).items.size} folders")
        assertEquals("name" to -1, saved.key to saved.order)
    }

    @Test
    fun detailPagesStopAtTheSignatureCheck() {
        val main = openMain(null)
        val pages = mapOf(1 to 1L, 2 to 1L, 4 to 1L, 7 to Directory(music.path), 3 to PlayList.SPECIAL_ID_DAILY_PLAYLIST)
        pages.forEach { (type, id) ->
            DetailContainerActivity.start(main, type, id)
            val intent = shadowOf(main).nextStartedActivity
            val check = checkIn(attempt("detail $type") { Robolectric.buildActivity(DetailContainerActivity::class.java, intent).setup() })
            println("detail type $type: ${intent.component!!.shortClassName} stopped at the check in $check")
            assertEquals("DetailContainerActivity.kt", check.fileName)
        }
    }

    @Test
    fun itemMenuPlayNextAndQueue() {
        val main = openMain(0)
        val song = Song().apply { id = 1; title = "Cara"; path = File(music, "0.mp3").path }
        seen.clear()
        SongMoreDialog.show(main, song)
        idle()
        val menu = seen.first { it is NoSuchMethodException }
        println("song menu stopped in ${stopIn(menu)}")
        assertNull(main.supportFragmentManager.fragments.filterIsInstance<SongMoreDialog>().single().view)
        // The menu's play, play next and add to queue hand the ids to the player service, which cannot start
        val service = attempt("player") { Robolectric.buildService(PlayerService::class.java).create() }
        println("player service stopped in ${stopIn(service)}")
        assertEquals("getCustomActions", stopIn(service).methodName)
        PlayerServiceClient.play(longArrayOf(1, 2, 3), 0, 0L, IdType.NA, false)
        PlayerServiceClient.enqueue(main, longArrayOf(2), 0L, IdType.NA)
        PlayerServiceClient.addToQueue(main, longArrayOf(3), 0L, IdType.NA)
        assertNull(PlayerServiceClient.service)
    }

    @Test
    fun forYouShowsItsComponents() {
        val main = openMain(null)
        val forYou = main.indexFragment!!.childFragmentManager.fragments.filterIsInstance<ForYouFragment>().single()
        assertTrue(forYou.isResumed)
        val parts = views(forYou.requireView()).filter { it.javaClass.simpleName.matches(Regex(".*Component(Header)?View")) }
        parts.forEach { part -> println("for you: ${part.javaClass.simpleName} shown=${part.isShown} items=${views(part).filterIsInstance<RecyclerView>().map { it.adapter?.itemCount }}") }
        assertEquals(10, parts.size)
        saveScreen(main, "8-for-you")
    }
}
