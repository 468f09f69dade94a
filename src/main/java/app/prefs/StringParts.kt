package app.prefs

import strings.StringDecoder

/** Text put together from hidden parts and values. */
object StringParts {
    /** Appends the hidden text (data, key), then [value]. */
    @JvmStatic
    fun appendParts(data: String, key: String, value: String?, builder: StringBuilder) {
        builder.append(StringDecoder.decode(data, key))
        builder.append(value)
    }
}
