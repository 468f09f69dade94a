/*
 * CloudFatalException subtype with a message and optional cause, so also a BatchFatalException.
 */
package dev.android.player.business.backup.exceptions

class CloudAuthException(
    message: String,
    cause: Throwable? = null,
) : CloudFatalException(message, cause)
