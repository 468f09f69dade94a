package text

import strings.StringDecoder

/** Ends a log line: what [builder] holds, then the text [data]/[key] stands for. */
object MessageFormatter {
    fun build(data: String, key: String, builder: StringBuilder): String =
        builder.append(StringDecoder.decode(data, key)).toString()
}
