/*
 * Open exception that wraps the given throwable as its cause; data-source failures extend it.
 */
package androidx.appcompat.app.player.core.exception

open class PlayerPrepareException(throwable: Throwable) : Exception(throwable)
