package app.work

/** The WorkManager logger. */
typealias WorkLogger = androidx.work.Logger
