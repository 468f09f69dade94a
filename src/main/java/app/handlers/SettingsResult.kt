package app.handlers

/** The Crashlytics settings that a settings fetch hands back. */
typealias SettingsResult = com.google.firebase.crashlytics.internal.settings.Settings
