package P4

import android.os.Bundle

/** Told each analytics event that the app logs: its app id, name and parameters. */
interface EventListener {
    fun onEvent(appId: String?, eventName: String?, bundle: Bundle?)
}
