package app.prefs

import strings.StringDecoder

object LogFormat {
    /** Appends the decoded (data, key) text and then [value]. */
    @JvmStatic
    fun appendDecoded(data: String, key: String, value: String?, builder: StringBuilder) {
        builder.append(StringDecoder.decode(data, key))
        builder.append(value)
    }

    /** The same as [appendDecoded]: the decoded label, then [value]. */
    @JvmStatic
    fun appendLabeled(data: String, key: String, value: String?, builder: StringBuilder) = appendDecoded(data, key, value, builder)
}
