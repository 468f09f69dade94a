package app.util4

import strings.StringDecoder

object BackupDebugLog {
    /** The decoded (data, key) text followed by [value], built in [builder]. */
    @JvmStatic
    fun decorate(data: String, key: String, value: String?, builder: StringBuilder): String =
        builder.append(StringDecoder.decode(data, key)).append(value).toString()
}
