package app.log

import crash.CrashReporter

/** Logs [throwable] and records it as a non-fatal crash report. */
fun logException(tag: String, message: String, throwable: Throwable) =
    CrashReporter.logException(tag, message, throwable)
