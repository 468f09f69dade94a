package format

import strings.StringDecoder

/** Ends a log line: the text [data]/[key] stands for, [value], then what [builder] holds. */
object MessageBuilder {
    fun finish(data: String, key: String, value: Any?, builder: StringBuilder): String =
        StringDecoder.decode(data, key) + value + builder
}
