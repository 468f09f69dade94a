package startup

import callbacks.StartupCallback

/** Where the Application puts its start-up callback. */
object StartupHooks {
    @JvmStatic
    var callback: StartupCallback? = null
}
