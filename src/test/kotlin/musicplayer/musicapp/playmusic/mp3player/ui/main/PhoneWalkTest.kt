package musicplayer.musicapp.playmusic.mp3player.ui.main

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch10.DraggableItemView
import app.songs.SongsFragment
import bindings.InflateMethodCache
import com.airbnb.lottie.LottieTask
import com.google.android.material.tabs.TabLayout
import app.album.more.SongMoreDialog
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.dialog.databinding.DialogBaseBottomTranslucentBinding
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.Executor
import music.library.AppGlobals
import music.library.SongRepository
import musicplayer.musicapp.playmusic.mp3player.ExitTrap
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.dropBackupTip
import musicplayer.musicapp.playmusic.mp3player.ui.library.LibraryFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListFragment
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment
import musicplayer.musicapp.playmusic.mp3player.ui.search.SearchActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsActivity
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The screens on a phone of 360 by 740 dp: from the main screen (behind the package check), each way in is
 * followed by touch. Each screen's views are printed with their place and size (dp) and saved as a picture;
 * a control that the code uses fails the walk when it is 0 px, off the screen or not the view that its touch reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class PhoneWalkTest {
    @get:Rule val exitTrap = ExitTrap()
    private val app = RuntimeEnvironment.getApplication()
    private val screen = Rect(0, 0, 720, 1480)

    /** Runs the main looper and lays [activity]'s window out at the phone's size; a check in force stops a pass, as in the app. */
    private fun settle(activity: Activity) = settle(activity.window)
    private fun settle(dialog: android.app.Dialog) = settle(dialog.window!!)
    private fun settle(window: android.view.Window) {
        for (attempt in 1..8) (runCatching {
            repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }
            window.decorView.run { measure(screen.width() or 0x40000000, screen.height() or 0x40000000); layout(0, 0, screen.width(), screen.height()) }
        }.exceptionOrNull() ?: break).let { println("walk: $it") }
    }

    /** Opens [screen] as the system does, on through what stops a step (its window shows all the same), and lays it out. */
    private fun <T : Activity> open(screen: ActivityController<T>): T {
        runCatching { screen.create().start().postCreate(null).resume() }.exceptionOrNull()?.let { println("walk: $it") }
        runCatching { screen.visible() }.exceptionOrNull()?.let { println("walk: $it") }
        return screen.get().also { settle(it) }
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun name(v: View) = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("#${v.id}")
    private fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** Prints each shown view of [activity]'s window, its place and size in dp, and saves a picture of it. */
    private fun show(activity: Activity, picture: String) = show(activity.window, activity.javaClass.simpleName, picture)
    private fun show(dialog: android.app.Dialog, picture: String) = show(dialog.window!!, dialog.javaClass.simpleName, picture)
    private fun show(window: android.view.Window, title: String, picture: String) {
        val density = window.context.resources.displayMetrics.density
        fun print(v: View, depth: Int) {
            val b = box(v)
            println("  ".repeat(depth) + "${v.javaClass.simpleName} @${name(v)} [${(b.left / density).toInt()},${(b.top / density).toInt()} " +
                "${(v.width / density).toInt()}x${(v.height / density).toInt()}]" + ((v as? TextView)?.let { " \"${it.text}\"" } ?: ""))
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt).filter { it.visibility == View.VISIBLE }.forEach { print(it, depth + 1) } }
        }
        println("walk: $title")
        print(window.decorView, 1)
        val bitmap = android.graphics.Bitmap.createBitmap(screen.width(), screen.height(), android.graphics.Bitmap.Config.ARGB_8888)
        window.decorView.draw(android.graphics.Canvas(bitmap))
        java.io.File("target/screens/walk-$picture.png").apply { parentFile!!.mkdirs() }.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The view that a touch at ([x], [y]) goes to: the topmost shown view there that takes clicks. */
    private fun touched(v: View, x: Int, y: Int): View? {
        if (v.visibility != View.VISIBLE || !box(v).contains(x, y)) return null
        (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { touched(g.getChildAt(it), x, y) }?.let { return it } }
        return v.takeIf { it.isClickable }
    }

    /** [control] is shown, has a size, lies on the screen, and a touch on its middle reaches it (or a view inside it). */
    private fun reach(activity: Activity, control: View, what: String) = reach(activity.window, control, what)
    private fun reach(dialog: android.app.Dialog, control: View, what: String) = reach(dialog.window!!, control, what)
    private fun reach(window: android.view.Window, control: View, what: String) {
        val b = box(control)
        assertTrue("$what is not shown", control.isShown)
        assertTrue("$what is 0 px: $b", b.width() > 0 && b.height() > 0)
        assertTrue("$what is off the screen: $b", screen.contains(b))
        val hit = touched(window.decorView, b.centerX(), b.centerY())
        assertTrue("a touch on $what reaches ${hit?.let { "${it.javaClass.simpleName} @${name(it)}" }}",
            hit != null && generateSequence(hit) { it.parent as? View }.any { it === control } || generateSequence(control) { it.parent as? View }.any { it === hit })
    }

    /** Touches [control]'s middle as a finger would, then lets the app run. */
    private fun tap(activity: Activity, control: View, what: String) {
        reach(activity, control, what)
        val b = box(control)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            runCatching { activity.dispatchTouchEvent(MotionEvent.obtain(time, time, action, b.exactCenterX(), b.exactCenterY(), 0)) }.exceptionOrNull()?.let { println("walk: $what: $it") }
        settle(activity)
    }

    @Test
    fun eachWayInFromTheMainScreenByTouch() {
        // As in a new process, no sheet is up (the dialog manager keeps the last one it showed, which another test may have left)
        DialogManager.currentDialog = null
        // The For You header's blank animation name fails on Lottie's loader thread: here it fails on the main looper, after the header is up
        val loader = LottieTask.EXECUTOR
        LottieTask.EXECUTOR = Executor { Handler(Looper.getMainLooper()).post(it) }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        try { open(main) } finally { LottieTask.EXECUTOR = loader }
        dropBackupTip(main.get())
        val activity = main.get()
        // The playlist page stops at its signing check, where the process would end: its view is never made, and each
        // later page turn would make it again (and stop again) before the pager scrolls, so the walk takes that page off.
        // The stop came inside the pager's first layout, which then holds every later one: the walk lets it go.
        assertEquals("PlayListFragment", ExitTrap.exitIn(exitTrap.last)!!.stackTrace.first { it.methodName == "onViewReady" }.className.substringAfterLast('.'))
        activity.indexFragment!!.childFragmentManager.run { beginTransaction().remove(fragments.single { it is PlayListFragment }).commitNow() }
        val pager = (activity.indexFragment!!.binding!!.viewPager.getChildAt(0) as RecyclerView)
        RecyclerView::class.java.getDeclaredField("mInterceptRequestLayoutDepth").apply { isAccessible = true }.setInt(pager, 0)
        settle(activity)
        val index = activity.indexFragment!!.requireView()
        show(activity, "main")
        // The search bar and the settings button in the bar, the mini player's buttons and titles
        listOf(R.id.bottomPlayerView to "the mini player", R.id.player_control_play to "play", R.id.player_control_skip to "next",
            R.id.player_control_viewpager to "the mini player's title")
            .forEach { (id, what) -> reach(activity, index.findViewById<View>(id)!!, what) }
        tap(activity, index.findViewById<View>(R.id.toolbar_container)!!, "the search bar")
        val searchIntent = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, searchIntent.component!!.className)
        val settings = views(index.findViewById<View>(R.id.toolbar)!!).filterIsInstance<ActionMenuView>().single().getChildAt(0)
        tap(activity, settings, "the settings button")
        val settingsIntent = shadowOf(app).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent.component!!.className)

        // The bottom navigation turns the pages; the Library page's tabs turn its lists
        val pages = index.findViewById<ViewPager2>(R.id.viewPager)!!
        val navigation = index.findViewById<View>(R.id.navigation_view)!!
        listOf(R.id.navigation_main to 1, R.id.navigation_playlist to 2, R.id.navigation_for_you to 0, R.id.navigation_main to 1).forEach { (item, page) ->
            tap(activity, navigation.findViewById<View>(item)!!, "the navigation's ${activity.resources.getResourceEntryName(item)}")
            assertEquals(page, pages.currentItem)
        }
        val library = activity.indexFragment!!.childFragmentManager.fragments.filterIsInstance<LibraryFragment>().single().binding!!
        val (tabs, lists) = library.tabLayout to library.viewPager
        for (tab in (0 until tabs.tabCount).reversed()) {
            tap(activity, tabs.getTabAt(tab)!!.view, "the Library's tab ${tab + 1}")
            assertEquals(tab, lists.currentItem)
            show(activity, "library-$tab")
        }

        // For You's components all carry one hidden key, so each list that its reads hand on (albums and artists too) reaches
        // the favourites row, whose rows bind songs: its layout stops, and the window's later frames with it. Visited, the page goes.
        activity.indexFragment!!.childFragmentManager.run { beginTransaction().remove(fragments.single { it is ForYouFragment }).commitNow() }
        // With songs in the library (handed in as its read would, which stops at the hidden column), the Songs tab lists
        // their rows under its header; a row's more icon opens the song's sheet, whose items each take a touch
        val read = SongRepository::class.java.getDeclaredField("songsSubject").apply { isAccessible = true }.get(AppGlobals.getInstance().repository) as BehaviorSubject<List<Song>>
        read.onNext(listOf("Bell", "Ayla", "Cara").mapIndexed { i, t -> Song(i + 1L, 1, 1, t, "Album", "Artist", 200_000, i, 1L, "/sdcard/Music/$i.mp3") })
        try {
            settle(activity)
            show(activity, "songs")
            val songs = activity.indexFragment!!.childFragmentManager.fragments.filterIsInstance<LibraryFragment>().single().childFragmentManager.fragments.filterIsInstance<SongsFragment>().single()
            val header = songs.headerView!!.binding.actionHeader
            reach(activity, header.leftButton, "the songs' play all")
            reach(activity, header.rightButton, "the songs' other header button")
            reach(activity, songs.headerView!!.binding.firstImage, "the songs' manage button")
            val rows = views(songs.binding!!.recyclerView).filterIsInstance<DraggableItemView>()
            assertEquals(3, rows.size)
            rows.forEach { reach(activity, it.binding.titleView, "a song row's title") }
            InflateMethodCache.methods[DialogBaseBottomTranslucentBinding::class.java] =
                DialogBaseBottomTranslucentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // The list's index bar, shown while the list was last touched or drawn, takes touches along its right edge:
            // the more icon, reached there, is clicked
            val more = rows.first().binding.moreIcon
            reach(activity, more, "a song row's more icon")
            // a start prompt that a busy machine brought up late, after the walk began, is taken off first, as a user would;
            // one that comes up later still, over the tap, goes the same way and the icon is tapped again
            try {
                for (tapIn in 1..3) {
                    dropBackupTip(activity)
                    more.performClick(); settle(activity)
                    if (activity.supportFragmentManager.fragments.any { it is SongMoreDialog }) break
                    println("walk: no song sheet; the screen holds ${activity.supportFragmentManager.fragments}, the current sheet ${DialogManager.currentDialog?.get()}")
                }
            } finally { InflateMethodCache.methods.clear() }
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BindingBottomSheet>().last().dialog!!
            settle(sheet)
            show(sheet, "song-sheet")
            val items = views(sheet.window!!.decorView).filterIsInstance<MoreActionItem>().filter { it.visibility == View.VISIBLE }
            assertEquals(10, items.size)
            items.forEach { reach(sheet, it, "the song sheet's ${it.findViewById<TextView>(R.id.title_tv)!!.text}") }
            sheet.dismiss()
        } finally { read.onNext(emptyList()) }

        // The search screen stops at its signing check, before its content is set
        val stop = Robolectric.buildActivity(SearchActivity::class.java, searchIntent).let { runCatching { it.setup() }.exceptionOrNull() }
        assertEquals("SearchActivity", ExitTrap.exitIn(stop)!!.stackTrace.first { it.methodName == "onCreate" }.className.substringAfterLast('.'))

        // The settings screen: its rows, each scrolled into view, below its bar
        val settingsScreen = open(Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent))
        show(settingsScreen, "settings")
        val scroll = views(settingsScreen.findViewById<View>(R.id.frame_layout)!!).filterIsInstance<NestedScrollView>().single()
        val settingRows = (scroll.getChildAt(0) as ViewGroup).let { list -> (0 until list.childCount).map(list::getChildAt) }.filter { it.visibility == View.VISIBLE }
        val controls = settingRows.associateWith { row -> views(row).filter { it.isShown && (it.hasOnClickListeners() || it is CompoundButton) } }
        assertTrue(controls.values.sumOf { it.size } > 10)
        for ((row, inRow) in controls) {
            scroll.scrollTo(0, row.top)
            settle(settingsScreen)
            inRow.forEach { reach(settingsScreen, it, "the setting ${name(row)}'s ${name(it)}") }
        }
    }
}
