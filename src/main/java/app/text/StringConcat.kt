package app.text

import strings.StringDecoder

/** String building: a value between two hidden texts, and a few appends. */
object StringConcat {

    /** The text [prefixData]/[prefixKey] stands for, then [value], then the text [suffixData]/[suffixKey] stands for. */
    @JvmStatic
    fun concat(prefixData: String, prefixKey: String, value: Any?, suffixData: String, suffixKey: String): String =
        StringDecoder.decode(prefixData, prefixKey) + value + StringDecoder.decode(suffixData, suffixKey)

    @JvmStatic
    fun join(prefixData: String, prefixKey: String, value: Any?, suffixData: String, suffixKey: String): String =
        concat(prefixData, prefixKey, value, suffixData, suffixKey)

    @JvmStatic
    fun combineStrings(prefixData: String, prefixKey: String, value: Any?, suffixData: String, suffixKey: String): String =
        concat(prefixData, prefixKey, value, suffixData, suffixKey)

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun append(value: Any?, prefix: String): String = prefix + value

    /** [prefix], [value], then [suffix]. */
    @JvmStatic
    fun append(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun concatWithBuilder(prefix: String, builder: StringBuilder): String = prefix + builder

    /** [builder] with [value] and [suffix] appended, as a string. */
    @JvmStatic
    fun concatLong(builder: StringBuilder, value: Long, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
