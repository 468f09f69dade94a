package app.strings

import strings.StringDecoder

/** Extension form of [StringDecoder.decode]: hands back what it is given. */
fun String.decode(key: String): String = StringDecoder.decode(this, key)
