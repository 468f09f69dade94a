package device

import android.content.Context

/**
 * Which mail app the feedback mail goes to. The app names a preferred one (a hidden package name);
 * with none known here the mail goes to whatever app the user picks.
 */
object AppSettings {
    @JvmStatic
    fun getInstance(): AppSettings = this

    /** Whether the preferred mail app is installed. */
    @JvmStatic
    fun isInstalled(context: Context): Boolean = false

    /** Whether the second preferred mail app is installed. */
    @JvmStatic
    fun isAvailable(context: Context): Boolean = false
}
