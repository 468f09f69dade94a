package device

import app.AppContextHolder
import app.device.DeviceUtils

/** Device checks for code that has no context at hand. */
object DeviceHelper {
    /** Whether the smallest screen side is at least 600dp. */
    @JvmStatic
    fun isTablet(): Boolean = DeviceUtils.isTablet(AppContextHolder.context)
}
