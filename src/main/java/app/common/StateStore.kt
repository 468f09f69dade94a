package app.common

import android.content.Context
import app.prefs.DeviceStorageUtils

/** The start's state that decides where the splash screen goes on: whether storage is granted. */
object StateStore {
    private var context: Context? = null

    @JvmStatic
    fun getInstance(context: Context): StateStore {
        this.context = context.applicationContext
        return this
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        val context = context ?: return false
        return DeviceStorageUtils.hasStoragePermission(context)
    }
}
