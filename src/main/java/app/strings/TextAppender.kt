package app.strings

import strings.StringDecoder

object TextAppender {
    /** Appends the hidden texts (data1, key1) and (data2, key2) to [builder]. */
    @JvmStatic
    fun appendAll(data1: String, key1: String, data2: String, key2: String, builder: StringBuilder): StringBuilder =
        builder.append(StringDecoder.decode(data1, key1)).append(StringDecoder.decode(data2, key2))
}
