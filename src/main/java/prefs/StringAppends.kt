package prefs

import strings.StringDecoder

object StringAppends {
    /** Appends the hidden text (data, key), then [text], to [builder]. */
    @JvmStatic
    fun appendAll(data: String, key: String, text: String?, builder: StringBuilder): StringBuilder =
        builder.append(StringDecoder.decode(data, key)).append(text)
}
