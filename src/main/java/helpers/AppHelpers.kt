package helpers

import app.log.LogUtils

object AppHelpers {
    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable) = LogUtils.logError(tag, message, error)

    /** Appends [text] and then [suffix] to [builder] and returns the whole text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, text: String?, suffix: Char): String =
        builder.append(text).append(suffix).toString()

    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
