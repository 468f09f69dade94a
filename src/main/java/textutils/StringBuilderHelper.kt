package textutils

import strings.StringDecoder

/** Appends [value] and then the hidden text ([data], [key]) to [builder]. */
object StringBuilderHelper {
    @JvmStatic
    fun appendAll(value: String?, data: String, key: String, builder: StringBuilder): StringBuilder =
        builder.append(value).append(StringDecoder.decode(data, key))
}
