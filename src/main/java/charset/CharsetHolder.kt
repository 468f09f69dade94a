package charset

import java.nio.charset.Charset

/** The charset the screens' certificate checks encode their text with. */
object CharsetHolder {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
