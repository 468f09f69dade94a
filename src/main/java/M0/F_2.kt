package M0

import android.os.Build

/** The minified name of media3's Util: [a] is the SDK level the code runs on. */
object F_2 {
    @JvmField
    val a: Int = Build.VERSION.SDK_INT
}
