package textutil

import strings.StringDecoder

object TextAppender {
    /** Appends the hidden text (data, key), then [time], to [builder]. */
    @JvmStatic
    fun appendTimed(time: Long, data: String, key: String, builder: StringBuilder): StringBuilder =
        builder.append(StringDecoder.decode(data, key)).append(time)
}
