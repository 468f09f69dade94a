/*
 * Direct BatchFatalException whose requiredSpaceBytes stays null when no amount is given.
 */
package dev.android.player.business.backup.exceptions

class LocalStorageFullException(
    message: String,
    val requiredSpaceBytes: Long? = null,
    cause: Throwable? = null,
) : BatchFatalException(message, cause)
