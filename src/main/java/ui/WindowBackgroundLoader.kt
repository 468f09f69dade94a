package ui

import android.app.Activity

/** Sets a decoded picture as the window background of [host]'s activity (through a posted runnable). */
class WindowBackgroundLoader(@JvmField val host: Host) {
    /** The screen whose window gets the background. */
    class Host(@JvmField val activity: Activity)
}
