/*
 * CloudFatalException that can also carry the required space in bytes.
 */
package dev.android.player.business.backup.exceptions

class CloudQuotaException(
    message: String,
    val requiredSpaceBytes: Long? = null,
    cause: Throwable? = null,
) : CloudFatalException(message, cause)
