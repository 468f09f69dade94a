package startup

import android.app.Application

/**
 * Start-up work the Application runs on its own thread; [kind] says which. The work of kind 0 is
 * not in this checkout, so it runs nothing.
 */
class StartupRunnable(val application: Application, val kind: Int) : Runnable {
    override fun run() {
    }
}
