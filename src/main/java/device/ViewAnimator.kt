package device

import app.prefs.isTargetDevice

/** Whether this device needs the seek bar nudged after a touch to redraw its thumb. */
object ViewAnimator {
    @JvmStatic
    fun isCompatDevice(): Boolean = isTargetDevice()
}
