/*
 * Direct BatchFatalException subtype, not a cloud one, with optional cause.
 */
package dev.android.player.business.backup.exceptions

class LocalDatabaseCorruptException(
    message: String,
    cause: Throwable? = null,
) : BatchFatalException(message, cause)
