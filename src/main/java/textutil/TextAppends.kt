package textutil

import strings.StringDecoder

object TextAppends {
    /** Appends [text], then the hidden text (data, key), to [builder]. */
    @JvmStatic
    fun appendAll(text: String?, data: String, key: String, builder: StringBuilder): StringBuilder =
        builder.append(text).append(StringDecoder.decode(data, key))
}
