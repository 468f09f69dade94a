package app.prefs

import strings.StringDecoder

object TextAppender {
    /** Appends the decoded (data, key) text and then [value]. */
    @JvmStatic
    fun append(data: String, key: String, value: String?, builder: StringBuilder) {
        builder.append(StringDecoder.decode(data, key))
        builder.append(value)
    }
}
