package app.prefs

import strings.StringDecoder

object StringBuilderUtils {
    /** Appends the hidden text ([data], [key]) and then [value] to [builder]. */
    @JvmStatic
    fun appendTo(data: String, key: String, value: Any?, builder: StringBuilder): StringBuilder =
        builder.append(StringDecoder.decode(data, key)).append(value)
}
