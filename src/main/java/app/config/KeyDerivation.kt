package app.config

import java.security.MessageDigest

/** Derives a stable storage key from a name (its MD5 in hex). */
object KeyDerivation {
    @JvmStatic
    fun derive(name: String): String =
        MessageDigest.getInstance("MD5").digest(name.toByteArray()).joinToString("") { "%02x".format(it) }
}
