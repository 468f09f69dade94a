package encoding

import java.nio.charset.Charset

object AppCharsets {
    /** The charset the app reads and writes text in. */
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
