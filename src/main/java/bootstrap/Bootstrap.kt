package bootstrap

import android.app.Application

/** The last start-up step of the Application. */
object Bootstrap {
    @JvmStatic
    fun start(app: Application) {
    }
}
