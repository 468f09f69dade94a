package musicplayer.musicapp.playmusic.mp3player

import android.os.Environment
import com.airbnb.lottie.LottieCompositionFactory
import dev.android.player.app.business.dialog.DialogManager
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.security.Permission

/**
 * The app's signing-certificate checks end the process (System.exit) when the certificate does not match,
 * and under Robolectric it never does. While a test runs, this rule turns that exit into a
 * [ProcessExit] thrown where the check called it, so that the test can see which check stopped a job.
 * It also notes every connection that the program opens (host:port), so that a test can see that nothing left the machine,
 * and starts each test as a fresh process would: with Lottie's cache empty (an earlier test's failure to load a blank
 * animation name would stay in it) and no sheet up (the dialog manager keeps the last sheet it showed, which another
 * test may have left, until the collector takes it), on a device with 1 GB free (Robolectric's storage has none, and the start's low-storage
 * prompt would come up off the main thread at some unforeseeable later point of the test).
 */
class ExitTrap : ExternalResource() {
    /** The last exit that the trap stopped, wherever it was called. */
    var last: ProcessExit? = null

    /** Every exit that the trap stopped, in order. */
    val exits: MutableList<ProcessExit> = java.util.Collections.synchronizedList(mutableListOf())

    val connections: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    class ProcessExit(val status: Int) : SecurityException("the app asked to end the process ($status)")

    private val trap = object : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkConnect(host: String, port: Int) {
            connections.add("$host:$port")
        }

        override fun checkExit(status: Int) {
            throw ProcessExit(status).also { last = it; exits += it }
        }
    }

    override fun before() {
        LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication())
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144)
        DialogManager.currentDialog = null
        System.setSecurityManager(trap)
    }

    override fun after() {
        System.setSecurityManager(null)
    }

    /**
     * Runs [idle] until the playlist page's signing check has stopped an exit after the first [from] exits, for at most 10 s.
     * Laying out the main screen's pages runs it, on a busy machine later; its stop in a later frame would also drop the
     * frames of the screens opened meanwhile, and cut short the waits of later taps.
     */
    fun awaitPlaylistCheck(from: Int, idle: () -> Unit) {
        for (wait in 1..200) if (exits.drop(from).none(::isPlaylistCheck)) { Thread.sleep(50); idle() } else break
    }

    companion object {
        /** The [ProcessExit] in [error]'s causes, if the error came from an exit that the trap stopped. */
        fun exitIn(error: Throwable?): ProcessExit? =
            generateSequence(error) { it.cause }.filterIsInstance<ProcessExit>().firstOrNull()

        /** Whether [error] came from the main screen's playlist page's signing check. */
        fun isPlaylistCheck(error: Throwable?): Boolean = exitIn(error)?.stackTrace?.any { it.fileName == "PlayListFragment.kt" } == true
    }
}
