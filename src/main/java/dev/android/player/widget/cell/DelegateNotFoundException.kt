package dev.android.player.widget.cell

import app.bootstrap.CallbackHelper
import strings.StringDecoder

/**
 * Thrown when no delegate is found for the given class.
 *
 * Extends [RuntimeException] so callers don't have to declare it.
 */
class DelegateNotFoundException(type: Class<*>) : RuntimeException(CallbackHelper.appendJoined("", "", StringBuilder().append(StringDecoder.decode("", "")).append(type.getName())))
