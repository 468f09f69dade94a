/*
 * Finds a Unicode byte order mark at the start of a buffered HTTP body, consumes it, and reports
 * the charset it implies, or the caller's charset when there is none.
 */
package app.httpio

import java.nio.charset.Charset
import okio.BufferedSource
import okio.ByteString.Companion.decodeHex

/** Reading HTTP bodies. */
object HttpIoUtils {
    private val UTF_8_BOM = "efbbbf".decodeHex()
    private val UTF_16_BE_BOM = "feff".decodeHex()
    private val UTF_16_LE_BOM = "fffe".decodeHex()
    private val UTF_32_BE_BOM = "0000feff".decodeHex()
    private val UTF_32_LE_BOM = "fffe0000".decodeHex()

    /** Skips a byte order mark at the start of [source] and returns its charset; [default] when there is none. */
    @JvmStatic
    fun readBomAsCharset(source: BufferedSource, default: Charset): Charset = when {
        source.rangeEquals(0, UTF_8_BOM) -> { source.skip(UTF_8_BOM.size.toLong()); Charsets.UTF_8 }
        // UTF-32LE is tested before UTF-16LE because its four-byte mark begins with the two
        // UTF-16LE bytes; in the other order a UTF-32LE body would be read as UTF-16LE.
        source.rangeEquals(0, UTF_32_LE_BOM) -> { source.skip(UTF_32_LE_BOM.size.toLong()); Charsets.UTF_32LE }
        source.rangeEquals(0, UTF_32_BE_BOM) -> { source.skip(UTF_32_BE_BOM.size.toLong()); Charsets.UTF_32BE }
        source.rangeEquals(0, UTF_16_BE_BOM) -> { source.skip(UTF_16_BE_BOM.size.toLong()); Charsets.UTF_16BE }
        source.rangeEquals(0, UTF_16_LE_BOM) -> { source.skip(UTF_16_LE_BOM.size.toLong()); Charsets.UTF_16LE }
        else -> default
    }
}
