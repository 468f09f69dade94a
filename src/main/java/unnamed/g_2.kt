package unnamed

import strings.StringDecoder

/** Helpers of generated toString() bodies. */
object g_2 {
    /** Appends [value], then the decoded (data, key) text that names the next field. */
    @JvmStatic
    fun f(builder: StringBuilder, value: Long, data: String, key: String) {
        builder.append(value)
        builder.append(StringDecoder.decode(data, key))
    }
}
