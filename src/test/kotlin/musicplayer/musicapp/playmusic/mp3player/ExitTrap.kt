package musicplayer.musicapp.playmusic.mp3player

import com.airbnb.lottie.LottieCompositionFactory
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import java.security.Permission

/**
 * The app's signing-certificate checks end the process (System.exit) when the certificate does not match,
 * and under Robolectric it never does. While a test runs, this rule turns that exit into a
 * [ProcessExit] thrown where the check called it, so that the test can see which check stopped a job.
 * It also notes every connection that the program opens (host:port), so that a test can see that nothing left the machine,
 * and starts each test as a fresh process would: with Lottie's cache empty (an earlier test's failure to load a blank
 * animation name would stay in it).
 */
class ExitTrap : ExternalResource() {
    /** The last exit that the trap stopped, wherever it was called. */
    var last: ProcessExit? = null

    val connections: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    class ProcessExit(val status: Int) : SecurityException("the app asked to end the process ($status)")

    private val trap = object : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkConnect(host: String, port: Int) {
            connections.add("$host:$port")
        }

        override fun checkExit(status: Int) {
            throw ProcessExit(status).also { last = it }
        }
    }

    override fun before() {
        LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication())
        System.setSecurityManager(trap)
    }

    override fun after() {
        System.setSecurityManager(null)
    }

    companion object {
        /** The [ProcessExit] in [error]'s causes, if the error came from an exit that the trap stopped. */
        fun exitIn(error: Throwable?): ProcessExit? =
            generateSequence(error) { it.cause }.filterIsInstance<ProcessExit>().firstOrNull()
    }
}
