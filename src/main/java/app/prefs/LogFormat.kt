package app.prefs

import strings.StringDecoder

object LogFormat {
    /** Appends the decoded (data, key) text and then [value]. */
    @JvmStatic
    fun appendDecoded(data: String, key: String, value: String?, builder: StringBuilder) {
        builder.append(StringDecoder.decode(data, key))
        builder.append(value)
    }
}
