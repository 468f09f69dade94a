package app.common

/** Builds a URL from its parts. */
object UrlParts {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it ?: "" }
}
