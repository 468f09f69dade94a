/*
 * A prepare failure for a read I/O error, wrapping a fixed decoded message.
 */
package androidx.appcompat.app.player.core.exception

import strings.StringDecoder

internal class PlayerFileReadIoException : PlayerPrepareException(Throwable(StringDecoder.decode("", "")))
