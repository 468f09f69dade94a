package activities

import listeners.ActivityEventListener

/** Where the Application puts the listener for activity events. */
object ActivityEvents {
    @JvmStatic
    var listener: ActivityEventListener? = null
}
