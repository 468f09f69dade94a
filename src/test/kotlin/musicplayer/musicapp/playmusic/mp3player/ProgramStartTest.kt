package musicplayer.musicapp.playmusic.mp3player

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import app.bootstrap.CollectionHelpers
import app.bootstrap.ScanHelper
import app.flags.ActionDispatcher
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import musicplayer.musicapp.playmusic.mp3player.ui.library.LibraryFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The program's start (the README's start command): the Application, the launcher, then the main screen that
 * the launcher opens once the package check passes (it does not pass here, so the main screen is opened behind it).
 * Prints what it opened and what went wrong, and saves a picture of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProgramStartTest {
    @get:Rule val exitTrap = ExitTrap()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("start: application ${app.javaClass.name}")
        assertTrue(app is MusicPlayerApplication)
        // RxJava's error handler: an IO error that nothing could take passes over; another is read for its (hidden) log
        val handler = RxJavaPlugins.getErrorHandler() as ActionDispatcher
        val read = mutableListOf<String>()
        val lost = UndeliverableException(object : IOException() { override val message: String get() = "io".also { read += it } })
        read.clear()
        handler.accept(lost)
        handler.accept(object : IllegalStateException() { override val message: String get() = "other".also { read += it } })
        assertEquals(listOf("other"), read)
        // The start-up prompts' tracker and its receiver (its action is hidden) are registered; the tracker sees the launcher come up
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ScanHelper.ActivityLifecycleTracker.PrefFlagReceiver })
        ScanHelper.restoreChecked = false

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        println("start: launcher ${splash.javaClass.simpleName} shows ${dialog?.javaClass?.simpleName} (the package check)")
        assertTrue(dialog!!.isShowing)
        assertTrue(ScanHelper.restoreChecked)
        saveScreen(splash, "1-launcher", dialog)
        // Its positive button opens the app's store page, then ends the process (the trap stops the exit)
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runCatching { idle() }
        val store = shadowOf(app).nextStartedActivity
        println("start: the dialog's ${dialog.getButton(DialogInterface.BUTTON_POSITIVE).text} opens ${store.action} ${store.data}")
        assertEquals(Intent.ACTION_VIEW to "https://play.google.com/store/apps/details?id=", store.action to store.dataString)

        val launch = Intent(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch)
        runCatching { main.setup().visible(); idle() }.exceptionOrNull()?.let { println("start: went wrong: $it") }
        val index = main.get().indexFragment!!.requireView()
        val pages = index.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount
        println("start: main screen ${main.get().javaClass.simpleName} with $pages pages and the mini player")
        assertEquals(3, pages)
        assertNotNull(index.findViewById<View>(R.id.bottomPlayerView))
        // Laying out the pages stops where the hidden strings and the checks in force stop them: at the For You
        // header's blank animation name (when its loader fails at once) and at the playlist page's signing check
        for (attempt in 1..8) {
            val stop = runCatching { idle(); saveScreen(main.get(), "2-main") }.exceptionOrNull() ?: break
            println("start: laying out the main screen: $stop")
        }
        val check = exitTrap.last
        println("start: the main screen's pages stopped at ${check?.stackTrace?.first { it.className.endsWith("Fragment") }}")
        assertNotNull(check)

        // The bottom navigation turns the pages (the turn brings the playlist page up again, and its check again)
        runCatching { index.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.navigation_main }
        assertEquals(1, index.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // The Library page titles its five pages (Songs, Folders, Albums, Artists, Genres)
        val tabs = main.get().indexFragment!!.childFragmentManager.fragments.filterIsInstance<LibraryFragment>().single().binding!!.tabLayout
        val titles = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() }
        println("start: the Library page's tabs: $titles")
        assertEquals(listOf("Songs", "Folders", "Albums", "Artists", "Genres"), titles)

        // The ads, consent and analytics that the start runs through show nothing and send nothing off the machine
        // (a blank animation's load that fails late, on a busy machine, stops an idle: what it left queued still runs)
        for (attempt in 1..8) runCatching { idle() }.exceptionOrNull() ?: break
        println("start: connections opened: ${exitTrap.connections}")
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(emptyList<String>(), exitTrap.connections)
    }

    @Test
    fun startUpgradeStepAnswers() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        runCatching { main.setup(); idle() }
        // The start's upgrade step, as a first launch's start-up flow runs it: Play's update info is asked for. The update
        // helper holds no application here, so no info comes: the step answers "no update" instead of waiting for ever
        val hasUpgrade = runBlocking { withTimeoutOrNull(10_000) { withContext(Dispatchers.IO, CollectionHelpers(main.get(), true)) } }
        println("start: the upgrade step answers $hasUpgrade")
        assertEquals(false, hasUpgrade)
    }
}
