package app.crypto

import strings.StringDecoder
import java.security.MessageDigest

object SongListHasher {

    val HEX_DIGITS: CharArray = StringDecoder.i("", "")
        .toCharArray()

    /**
     * Computes a message digest of all provided song file-name strings combined
     * in the order given. Each name is encoded as UTF-8 followed by a null byte
     * separator before being fed into the digest engine. Every digest byte is
     * written as two characters taken from [HEX_DIGITS].
     */
    fun digestSongNames(songFileNames: List<String>): String {
        val digest = MessageDigest.getInstance(
            StringDecoder.i("", "")
        )
        for (fileName in songFileNames) {
            digest.update(fileName.toByteArray(Charsets.UTF_8))
            digest.update(0.toByte()) // separator between entries
        }
        val rawBytes = digest.digest()
        return buildString(rawBytes.size * 2) {
            for (byteValue in rawBytes) {
                val intValue = byteValue.toInt()
                append(HEX_DIGITS[(intValue ushr 4) and 0xF])
                append(HEX_DIGITS[intValue and 0xF])
            }
        }
    }
}
