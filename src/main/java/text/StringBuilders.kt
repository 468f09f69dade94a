package text

import strings.StringDecoder

/** Appends to a log line under construction. */
object StringBuilders {
    /** Appends the text [data]/[key] stands for, then [value]. */
    fun appendNumber(value: Int, data: String, key: String, builder: StringBuilder): StringBuilder =
        builder.append(StringDecoder.decode(data, key)).append(value)
}
