package config

import android.os.Build

/** Whether the platform lays screens out right to left for RTL languages. */
object RtlConfig {
    @JvmStatic
    fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
}
