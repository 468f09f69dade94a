package Nb

/**
 * The minified holder of kotlin.text string functions that the decompiled callers call as s_2.x
 * (trailing Int arguments are the defaults masks of the compiled calls).
 */
object s_2 {
    /** [text] after the last [delimiter], or [missing] when it has none. */
    @JvmStatic
    fun a0(delimiter: Char, text: String, missing: String?): String = text.substringAfterLast(delimiter, missing ?: text)

    /** [text] without leading and trailing whitespace. */
    @JvmStatic
    fun c0(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun G(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** Index of the last [char] in [text]; with the defaults mask the search covers the whole text. */
    @JvmStatic
    fun Q(text: CharSequence, char: Char, startIndex: Int, defaults: Int): Int =
        if (defaults != 0) text.lastIndexOf(char) else text.lastIndexOf(char, startIndex)

    /** [text] split at [delimiters]; [defaults] marks the arguments left at their defaults. */
    @JvmStatic
    fun X(text: CharSequence, delimiters: Array<String>, limit: Int, defaults: Int): List<String> =
        text.split(*delimiters, limit = if (defaults != 0) 0 else limit)
}
