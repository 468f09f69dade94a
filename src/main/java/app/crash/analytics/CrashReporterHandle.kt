package app.crash.analytics

import app.crash.core.CrashCore

/** What the crash reporter's component hands out: a handle on its [core], which it also makes the app-wide one. */
class CrashReporterHandle(val core: CrashCore) {
    init {
        reporting.CrashReporter.getInstance().tracker = core
    }
}
