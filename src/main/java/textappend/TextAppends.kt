package textappend

import strings.StringDecoder

object TextAppends {

    /** Appends the hidden text (data, key), then [value], to [builder]. */
    @JvmStatic
    fun appendAround(data: String, key: String, value: String, builder: StringBuilder): StringBuilder =
        builder.append(StringDecoder.decode(data, key)).append(value)
}
