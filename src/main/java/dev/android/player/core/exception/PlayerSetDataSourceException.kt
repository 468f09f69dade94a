/*
 * A subtype of prepare failures that turns the message into a wrapped Throwable cause.
 */
package dev.android.player.core.exception

internal open class PlayerSetDataSourceException(msg: String) :
    PlayerPrepareException(Throwable(msg))
