package support

import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import androidx.core.provider.FontsContractCompat

/** The downloaded fonts by name, and the thread their requests run on. */
object FontLoader {
    @JvmField
    val fontsLazy: Lazy<MutableMap<String, Typeface>> = lazy { java.util.concurrent.ConcurrentHashMap<String, Typeface>() }

    @JvmField
    val handlerLazy: Lazy<Handler> = lazy {
        val thread = HandlerThread("fonts")
        thread.start()
        Handler(thread.looper)
    }

    /** Keeps the font under [name] once it arrives. */
    class Callback(val name: String) : FontsContractCompat.FontRequestCallback() {
        override fun onTypefaceRetrieved(typeface: Typeface) {
            fontsLazy.value[name] = typeface
        }

        override fun onTypefaceRequestFailed(reason: Int) {
        }
    }
}
