package datastore

import android.content.SharedPreferences

/** The player's data store: the preferences file it reads and writes. */
class PlayerStore(@JvmField val preferences: SharedPreferences)
