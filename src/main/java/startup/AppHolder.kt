package startup

import android.app.Application
import app.AppContextHolder

/** The running application, as set in [AppContextHolder]. */
object AppHolder {
    @JvmStatic
    val application: Application
        get() = AppContextHolder.application
}
