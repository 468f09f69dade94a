package apphost

import android.app.Application
import app.AppContextHolder

/** The running application, for the screens that reach it as `MusicAppHolder.instance`. */
object MusicAppHolder {
    val instance: Application?
        get() = AppContextHolder.application
}
