package app.support

import android.util.Base64

/** Text kept Base64-encoded in the app's stored configuration. */
object TextCodec {
    @JvmStatic
    fun decode(encoded: String): String = String(Base64.decode(encoded, Base64.DEFAULT))
}
