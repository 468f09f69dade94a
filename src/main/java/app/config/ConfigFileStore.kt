package app.config

import android.content.Context

/** A stored configuration file, [fileName] in the app's files of [context]. */
class ConfigFileStore(@JvmField val context: Context, @JvmField val fileName: String)
