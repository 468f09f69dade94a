package app.dispatch9

import android.os.Build

/** The device the app runs on. */
object DeviceInfo {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
