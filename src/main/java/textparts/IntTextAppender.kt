package textparts

import strings.StringDecoder

object IntTextAppender {
    /** Appends the decoded (data, key) text and then [value]. */
    @JvmStatic
    fun append(value: Int, data: String, key: String, builder: StringBuilder) {
        builder.append(StringDecoder.decode(data, key))
        builder.append(value)
    }
}
