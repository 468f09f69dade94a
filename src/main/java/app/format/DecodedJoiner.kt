package app.format

import strings.StringDecoder

object DecodedJoiner {
    /** The text of [builder] followed by the decoded (data, key) text and [value]. */
    @JvmStatic
    fun joinDecoded(data: String, key: String, value: String?, builder: StringBuilder): String =
        builder.append(StringDecoder.decode(data, key)).append(value).toString()
}
