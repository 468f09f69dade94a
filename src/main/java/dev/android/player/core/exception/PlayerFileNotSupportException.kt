/*
 * A prepare failure for an unsupported file, wrapping a fixed decoded message.
 */
package androidx.appcompat.app.player.core.exception

import strings.StringDecoder

internal class PlayerFileNotSupportException : PlayerPrepareException(Throwable(StringDecoder.decode("", "")))
