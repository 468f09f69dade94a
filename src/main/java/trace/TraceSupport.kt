package trace

import android.os.Build

/** Whether section tracing is available: the platform level it is checked against. */
object TraceSupport {
    @JvmField
    val apiLevel: Int = Build.VERSION.SDK_INT
}
