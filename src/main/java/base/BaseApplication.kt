package base

import android.app.Application
import android.content.Context
import app.AppContextHolder

/** The application's base: makes the application reachable through [AppContextHolder] before anything else runs. */
open class BaseApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        AppContextHolder.init(this)
    }
}
