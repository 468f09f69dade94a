package app.hash

import app.util.AppUtils

/** The hex digest of a text (the keys of stored lyrics are made from a song's title and artist). */
object HashUtils {

    @JvmStatic
    fun digestHex(input: String): String? = AppUtils.digestHex(input)

    @JvmStatic
    fun hash(input: String): String = digestHex(input) ?: ""
}
