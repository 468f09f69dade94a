/*
 * The base type for processing-stage failures, with the given Throwable kept as the cause.
 */
package dev.android.player.core.exception

internal open class PlayerProcessException(throwable: Throwable) : Exception(throwable)
