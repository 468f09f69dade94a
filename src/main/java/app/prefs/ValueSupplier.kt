/*
 * Picks a result from kind each time it is invoked; nothing is cached here, so each call builds
 * new adapters and repeats the device checks. Kinds 0 and 3 return Booleans, 1 and 4 return Unit,
 * 2 and 5 return new adapters, and the rest delegate to static calls. ViewEffects wraps kind 0 in
 * lazy, so that check runs once.
 */
package app.prefs

import android.os.Build
import android.text.TextUtils
import androidx.recyclerview.widget.ConcatAdapter
import app.genre.GenreAdapter
import com.inmobi.media.G0_2
import com.inmobi.media.Pl
import com.inmobi.media.Y5_2
import com.inmobi.media.i3_2
import com.inmobi.media.pi
import strings.StringDecoder

/**
 * Shared lazy initializer; [kind] selects the value returned by [invoke].
 */
class ValueSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // True only when the manufacturer, device and model all equal their decoded strings.
        0 -> Build.MANUFACTURER == StringDecoder.decode("", "")
                && Build.DEVICE == StringDecoder.decode("", "")
                && Build.MODEL == StringDecoder.decode("", "")
        1 -> Unit
        2 -> ConcatAdapter()
        3 -> {
            val present: Boolean
            if (DeviceStorageUtils.isKnownOemDevice()) {
                val args = arrayOf<Any?>(StringDecoder.decode("", ""))
                var value: String? = null
                try {
                    // Reads a value through a static String -> String method looked up by reflection.
                    val clazz = Class.forName(StringDecoder.decode("", ""))
                    val result = clazz.getMethod(StringDecoder.decode("", ""), String::class.java)
                        .invoke(clazz, *args) as String?
                    if (!TextUtils.isEmpty(result)) {
                        value = result
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // True only when the reflective call returned a non-empty string.
                present = !TextUtils.isEmpty(value)
            } else {
                present = false
            }
            present
        }
        4 -> Unit
        5 -> GenreAdapter()
        6 -> G0_2.b()
        7 -> Pl.f()
        8 -> Y5_2.D()
        9 -> i3_2.b()
        else -> pi.c()
    }
}
