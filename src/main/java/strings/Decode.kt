package strings

/** Top-level form of [StringDecoder.decode]: hands back what it is given. */
fun decode(obfuscated: String, key: String): String = StringDecoder.decode(obfuscated, key)
