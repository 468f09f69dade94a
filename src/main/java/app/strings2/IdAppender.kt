package app.strings2

import strings.StringDecoder

object IdAppender {
    /** Appends the hidden text (data, key), then [id], to [builder]. */
    @JvmStatic
    fun appendWithId(id: Long, data: String, key: String, builder: StringBuilder): StringBuilder =
        builder.append(StringDecoder.decode(data, key)).append(id)
}
