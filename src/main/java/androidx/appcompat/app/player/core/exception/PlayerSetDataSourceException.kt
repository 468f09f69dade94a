/*
 * Prepare exception that wraps msg in a new plain Throwable and uses it as the cause.
 */
package androidx.appcompat.app.player.core.exception

open class PlayerSetDataSourceException(msg: String) :
    PlayerPrepareException(Throwable(msg))
