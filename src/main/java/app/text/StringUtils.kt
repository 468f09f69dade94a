package app.text

/** Null-safe string tests and replacement. */
object StringUtils {

    /** Whether [text] holds at least one character. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** [text] written [count] times. */
    @JvmStatic
    fun repeat(count: Int, text: String): String = text.repeat(count.coerceAtLeast(0))

    /** The plural string [pluralId] for [count] ("" without a context). */
    @JvmStatic
    fun getPluralString(context: android.content.Context?, pluralId: Int, count: Int): String =
        if (context == null) "" else app.prefs.ResourceHelper.getPluralString(context, pluralId, count)

    @JvmStatic
    @JvmOverloads
    fun containsText(text: CharSequence?, other: CharSequence, ignoreCase: Boolean = false): Boolean =
        text != null && text.contains(other, ignoreCase)

    @JvmStatic
    @JvmOverloads
    fun startsWith(text: String?, prefix: String, ignoreCase: Boolean = false): Boolean =
        text != null && text.startsWith(prefix, ignoreCase)

    /** Whether [text] equals [other]. */
    @JvmStatic
    @JvmOverloads
    fun matches(text: String?, other: String?, ignoreCase: Boolean = false): Boolean = text.equals(other, ignoreCase)

    /** [text] with every [oldValue] replaced by [newValue]. */
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}
