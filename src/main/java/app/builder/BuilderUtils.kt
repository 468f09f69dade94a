package app.builder

/** StringBuilder helpers of the decompiled log lines. */
object BuilderUtils {
    /** Appends [prefix], [value] and [suffix] to [builder]. */
    @JvmStatic
    fun appendInt(value: Int, prefix: String, suffix: String, builder: StringBuilder): StringBuilder =
        builder.append(prefix).append(value).append(suffix)
}
