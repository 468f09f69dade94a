package dev.rotech.decode

import android.content.res.AssetManager

/**
 * Stand-in for the native decode library (package check, asset and stream decoding). The native
 * library is not here: nothing is loaded, the package check [a] answers false, and the decode
 * calls decode nothing.
 */
object Decoder {
    /** The package check; false, as the native library that answers it is absent. */
    @JvmField
    var a: Boolean = false

    @JvmField
    var isLoaded: Boolean = false

    @JvmField
    var available: Boolean = false

    @JvmStatic
    fun decodeNative(data: ByteArray, off: Int, len: Int, position: Long) {
    }

    @JvmStatic
    fun getAllJsonNative(assets: AssetManager, fileName: String): String? = null

    @JvmStatic
    fun decodeStringServer(text: String?): String? = text
}
