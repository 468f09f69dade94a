package app.prefs

import android.content.Context

/** Whether the player may act on start commands: it needs to read the music files. */
object AppState {
    @JvmStatic
    fun isReady(context: Context): Boolean = DeviceStorageUtils.hasStoragePermission(context)
}
