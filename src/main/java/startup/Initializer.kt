package startup

import android.content.Context
import app.startup.ContextInitializer

/** Makes sure the application context is held before the hidden-folders screen reads the library. */
object Initializer {
    @JvmStatic
    fun prepare(context: Context) {
        ContextInitializer.initialize(context)
    }
}
