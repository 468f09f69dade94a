package compat

/** Whether this device is one of those that need the app's layout fixes (see [app.prefs.isTargetDevice]). */
object DeviceCompat {
    @JvmStatic
    fun isTargetDevice(): Boolean = app.prefs.isTargetDevice()
}
