package app.util

/** Keys of the lyrics index: the digest of a song's title and artist (as LyricsUtils makes them). */
object KeyUtils {
    @JvmStatic
    fun createKey(text: String): String = AppUtils.digestHex(text)!!
}
