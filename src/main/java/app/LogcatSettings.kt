package app

import android.content.Context

/** Where the app's logcat dumps are written. */
class LogcatSettings {
    fun interface DirectoryProvider {
        fun getLogcatDirectory(context: Context): String
    }
}
