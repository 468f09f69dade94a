package app.crash.analytics

import app.crash.core.CrashCore

/** What the crash reporter's component hands out: a handle on its [core]. */
class CrashReporterHandle(val core: CrashCore)
