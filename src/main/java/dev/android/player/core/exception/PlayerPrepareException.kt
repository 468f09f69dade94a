/*
 * The base type for prepare-stage failures, with the given Throwable kept as the cause.
 */
package dev.android.player.core.exception

internal open class PlayerPrepareException(throwable: Throwable) : Exception(throwable)
