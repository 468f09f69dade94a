package datastore

import android.content.SharedPreferences

/** The settings' data store: the preferences file it reads and writes. */
class SettingsStore(@JvmField val preferences: SharedPreferences)
