package app.query

import strings.StringDecoder

/** Pieces of SQL text put together. */
object QueryStrings {
    /** Appends [value], then the hidden text (data, key). */
    @JvmStatic
    fun appendParts(value: String?, data: String, key: String, builder: StringBuilder) {
        builder.append(value)
        builder.append(StringDecoder.decode(data, key))
    }
}
