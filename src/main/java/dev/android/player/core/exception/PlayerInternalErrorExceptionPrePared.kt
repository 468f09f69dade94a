/*
 * An internal error filed under prepare failures rather than processing failures.
 */
package androidx.appcompat.app.player.core.exception

import strings.StringDecoder

internal class PlayerInternalErrorExceptionPrePared : PlayerPrepareException(Throwable(StringDecoder.decode("", "")))
