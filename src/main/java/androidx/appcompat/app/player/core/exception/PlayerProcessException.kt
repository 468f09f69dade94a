/*
 * Open exception that wraps the given throwable as its cause.
 */
package androidx.appcompat.app.player.core.exception

open class PlayerProcessException(throwable: Throwable) : Exception(throwable)
