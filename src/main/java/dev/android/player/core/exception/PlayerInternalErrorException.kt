/*
 * Belongs with processing failures, not prepare failures, and wraps a fixed decoded message.
 */
package androidx.appcompat.app.player.core.exception

import strings.StringDecoder

internal class PlayerInternalErrorException : PlayerProcessException(Throwable(StringDecoder.decode("", "")))
