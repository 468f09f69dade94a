/*
 * Exposes a native key getter; initialization loads its native library first.
 */
package dev.android.player.secret

import strings.StringDecoder

object LyricsServerSecret {

    @JvmStatic
    external fun getSecretKey(): String

    init {
        System.loadLibrary(StringDecoder.decode("", ""))
    }
}
