package encoding

import java.nio.charset.Charset

object Encodings {
    /** The charset the signature text is compared in. */
    @JvmField
    val CHARSET: Charset = AppCharsets.DEFAULT
}
