/*
 * CancellationException with a fixed message from StringDecoder and no cause.
 */
package dev.android.player.business.backup.exceptions

import strings.StringDecoder
import java.util.concurrent.CancellationException

class NoNetworkCancelException : CancellationException(StringDecoder.decode("", ""))
