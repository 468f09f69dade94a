package app.handlers

/** The crash reporter's settings, as the settings task hands them on. */
typealias CrashSettings = Settings
