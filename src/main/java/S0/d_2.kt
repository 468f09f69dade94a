package S0

import app.text.StringConcat

/** A string helper under its minified name: [c] joins a value with two hidden parts around it. */
object d_2 {
    @JvmStatic
    fun c(prefix: String, key: String, value: String, suffixPrefix: String, suffixKey: String): String =
        StringConcat.combineStrings(prefix, key, value, suffixPrefix, suffixKey)
}
