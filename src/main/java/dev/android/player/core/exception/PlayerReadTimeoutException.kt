/*
 * A read timeout reported as a prepare failure that wraps a fixed decoded message.
 */
package androidx.appcompat.app.player.core.exception

import strings.StringDecoder

internal class PlayerReadTimeoutException : PlayerPrepareException(Throwable(StringDecoder.decode("", "")))
