package Nb

import java.nio.charset.Charset

/** The minified holder of the UTF-8 charset that the decompiled callers read as b_2.b. */
object b_2 {
    @JvmField
    val b: Charset = Charsets.UTF_8
}
