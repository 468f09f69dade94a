package app.crash.plugins

/** The native crash handler, when one is installed. */
interface CrashPlugin {
    fun hasCrashDataForSession(sessionId: String): Boolean
}
