package app.prefs

import java.util.regex.Pattern

/** The pattern that finds a search text in the lists' titles: literal, case-insensitive. */
object SearchPatterns {
    @JvmStatic
    fun buildPattern(query: String?): Pattern =
        Pattern.compile(Pattern.quote(query ?: ""), Pattern.CASE_INSENSITIVE)

    @JvmStatic
    fun of(query: String?): Pattern = buildPattern(query)
}
