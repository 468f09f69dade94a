/*
 * A data-source failure whose message is a decoded prefix followed by the missing path.
 */
package dev.android.player.core.exception

import strings.StringDecoder

internal class PlayerFileNotFoundException(path: String) :
    PlayerSetDataSourceException(StringDecoder.decode("", "") + path) {

}
