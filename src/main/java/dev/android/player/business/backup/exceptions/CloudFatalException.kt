package dev.android.player.business.backup.exceptions

/** Base of the fatal cloud failures. */
sealed class CloudFatalException(
    message: String,
    cause: Throwable? = null,
) : BatchFatalException(message, cause)
