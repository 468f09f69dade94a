package versions

import android.content.Context

/** Reads a library's version (or other text) from the app's context, for the version components. */
interface VersionReader {
    fun readVersion(context: Context): String
}
