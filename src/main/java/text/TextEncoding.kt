package text

import java.nio.charset.Charset

/** The charset the certificate checks of HiddenFilesActivity and DetailContainerActivity encode their text with. */
object TextEncoding {
    @JvmField
    val CHARSET: Charset = Charsets.UTF_8
}
