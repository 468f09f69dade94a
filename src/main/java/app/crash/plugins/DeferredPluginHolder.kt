/*
 * Acts as the crash plugin from the start and forwards to the real one once it has been set.
 */
package app.crash.plugins

import app.inject.Deferred
import app.ui.helpers.CallbackDispatcher
import java.util.concurrent.atomic.AtomicReference

/** Holds the native crash plugin once it becomes available. */
class DeferredPluginHolder(deferred: Deferred<CrashPlugin>) : CrashPlugin {
    val plugin = AtomicReference<CrashPlugin?>()

    init {
        deferred.whenAvailable(CallbackDispatcher(this, 0))
    }

    /**
     * Answers false while no plugin is set.
     */
    override fun hasCrashDataForSession(sessionId: String): Boolean =
        plugin.get()?.hasCrashDataForSession(sessionId) ?: false
}
