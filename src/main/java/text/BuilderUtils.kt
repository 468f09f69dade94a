package text

/** StringBuilder helpers of the decompiled toString() bodies. */
object BuilderUtils {
    /** Appends [text] and then [suffix]; the finished string. */
    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, text: String, suffix: Char): String =
        builder.append(text).append(suffix).toString()
}
