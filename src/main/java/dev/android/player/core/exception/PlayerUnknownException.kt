/*
 * Joins the what and extra codes with decoded separators, and because it extends Exception
 * directly, catching the prepare or process bases misses it.
 */
package dev.android.player.core.exception

import strings.StringDecoder

internal class PlayerUnknownException(what: Int, extra: Int) :
    Exception(StringDecoder.decode("", "") + what + StringDecoder.decode("", "") + extra) {
}
