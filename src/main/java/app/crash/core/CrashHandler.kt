package app.crash.core

import app.crash.plugins.CrashPlugin
import app.handlers.SettingsLoader
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The default uncaught-exception handler while the crash reporter runs: records the crash, then
 * passes it on to the handler that was set before.
 */
class CrashHandler(
    val listener: CrashListener,
    val settingsLoader: SettingsLoader,
    val previous: Thread.UncaughtExceptionHandler?,
    val plugin: CrashPlugin,
) : Thread.UncaughtExceptionHandler {
    val handling = AtomicBoolean(false)

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        handling.set(true)
        try {
            listener.onUncaughtException(thread, throwable)
        } catch (e: Exception) {
        } finally {
            previous?.uncaughtException(thread, throwable)
            handling.set(false)
        }
    }
}
