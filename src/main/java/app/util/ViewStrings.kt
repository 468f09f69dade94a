package app.util

/** Builds text from parts, one of which may be any object (a view, a value). */
object ViewStrings {
    @JvmStatic
    fun compose(prefix: String, key: String, value: Any?, suffix: String, suffixKey: String): String =
        prefix + key + value + suffix + suffixKey
}
