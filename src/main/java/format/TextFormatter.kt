package format

/**
 * The compiled form of `String.format(pattern, *args)` that the decompiled callers use: the first
 * [count] entries of [args] are formatted into [pattern] (the two trailing strings are unused).
 */
object TextFormatter {
    @JvmStatic
    fun format(args: Array<Any?>, count: Int, pattern: String, first: String, second: String): String =
        String.format(pattern, *args.copyOf(count))

    /** [format] for an array of any element type. */
    @JvmStatic
    fun formatArgs(args: Array<out Any?>, count: Int, pattern: String, first: String, second: String): String =
        String.format(pattern, *args.copyOf(count))
}
