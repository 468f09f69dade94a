package playback

import android.app.Application

/** Start-up step of the player: keeps the application the player parts reach it through. */
object PlaybackInitializer {
    @JvmStatic
    var application: Application? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
    }
}
