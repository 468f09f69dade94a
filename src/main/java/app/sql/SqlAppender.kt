package app.sql

import strings.StringDecoder

/** Builds SQL text from hidden pieces: each (data, key) pair is decoded and appended in order. */
object SqlAppender {
    @JvmStatic
    fun appendParts(data: String, key: String, secondData: String, secondKey: String, builder: StringBuilder) {
        builder.append(StringDecoder.decode(data, key))
        builder.append(StringDecoder.decode(secondData, secondKey))
    }
}
