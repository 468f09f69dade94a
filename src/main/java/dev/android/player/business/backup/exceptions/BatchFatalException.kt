package dev.android.player.business.backup.exceptions

/** Base of the fatal failures of a batch. */
sealed class BatchFatalException(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
