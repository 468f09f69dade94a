package app.startup

import android.app.Application
import android.content.Context
import app.AppContextHolder

/** Makes sure the application context is held before a screen reads the library. */
object ContextInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        if (!AppContextHolder.isInitialized()) {
            AppContextHolder.init(context.applicationContext as Application)
        }
    }
}
