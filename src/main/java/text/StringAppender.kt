package text

import strings.StringDecoder

object StringAppender {
    /** Appends the decoded (data, key) text and then the decoded (secondData, secondKey) text. */
    @JvmStatic
    fun appendTwoKeyed(data: String, key: String, secondData: String, secondKey: String, builder: StringBuilder) {
        builder.append(StringDecoder.decode(data, key))
        builder.append(StringDecoder.decode(secondData, secondKey))
    }

    /** Appends [value], then the decoded (data, key) text. */
    @JvmStatic
    fun appendLong(value: Long, data: String, key: String, builder: StringBuilder) {
        builder.append(value)
        builder.append(StringDecoder.decode(data, key))
    }
}
