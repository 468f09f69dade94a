/*
 * Static substring test; ignoreCase decides whether letter case counts in the match.
 */
package app.text

object StringSearch {
    @JvmStatic
    fun contains(text: String, part: String, ignoreCase: Boolean): Boolean = text.contains(part, ignoreCase)
}
