package app.crash.core

/** Hands an uncaught crash to the [controller]. */
class CrashListener(val controller: CrashController) {
    fun onUncaughtException(thread: Thread, throwable: Throwable) {
        controller.handleUncaughtException(thread, throwable)
    }
}
