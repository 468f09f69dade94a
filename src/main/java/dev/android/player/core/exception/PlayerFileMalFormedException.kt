/*
 * A failure during prepare whose cause is a Throwable holding a fixed decoded message.
 */
package androidx.appcompat.app.player.core.exception

import strings.StringDecoder

internal class PlayerFileMalFormedException : PlayerPrepareException(Throwable(StringDecoder.decode("", "")))
