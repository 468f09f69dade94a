package textjoin

import strings.StringDecoder

object LongTextAppender {
    /** Appends the decoded (data, key) text and then [value]. */
    @JvmStatic
    fun append(value: Long, data: String, key: String, builder: StringBuilder) {
        builder.append(StringDecoder.decode(data, key))
        builder.append(value)
    }
}
