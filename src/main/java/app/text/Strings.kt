/*
 * Static wrappers over String.replace, which swaps every occurrence, and String.startsWith with a
 * caller-chosen case rule.
 */
package app.text

object Strings {
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
