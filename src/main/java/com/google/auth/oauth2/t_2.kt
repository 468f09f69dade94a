package com.google.auth.oauth2

import java.io.IOException

/** The minified token-response helpers that the app's token parsing calls: [e] reads a string value. */
object t_2 {
    /** The message of a missing value: prefix, key. */
    @JvmField
    val e: String = "%sExpected value %s not found."

    /** The message of a value of the wrong type: prefix, type, key. */
    @JvmField
    val f: String = "%sExpected %s value %s of wrong type."

    /** The string under [key] in [map]; an IOException starting with [errorPrefix] when it is missing or no string. */
    @JvmStatic
    @Throws(IOException::class)
    fun e(key: String, errorPrefix: String, map: Map<String, Any?>): String {
        val value = map[key] ?: throw IOException(String.format(e, errorPrefix, key))
        if (value !is String) throw IOException(String.format(f, errorPrefix, "string", key))
        return value
    }
}
