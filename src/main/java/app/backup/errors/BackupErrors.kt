package app.backup.errors

import com.google.api.client.googleapis.json.GoogleJsonResponseException
import dev.android.player.business.backup.exceptions.BatchFatalException
import dev.android.player.business.backup.exceptions.CloudAuthException
import dev.android.player.business.backup.exceptions.CloudQuotaException
import dev.android.player.business.backup.exceptions.LocalStorageFullException
import java.io.IOException
import musicplayer.musicapp.playmusic.mp3player.business.backup.GoogleDriveApiExceptions

/**
 * Maps a Drive error to what the batch acts on: lost authorization and a full Drive stop the
 * whole batch, every other error fails only its item.
 */
fun toAppException(error: GoogleJsonResponseException): Exception =
    when (val mapped = GoogleDriveApiExceptions.from(error)) {
        is GoogleDriveApiExceptions.UnauthorizedException -> CloudAuthException(mapped.message ?: "", mapped)
        is GoogleDriveApiExceptions.StorageQuotaExceededException ->
            CloudQuotaException(mapped.message ?: "", mapped.requiredSpace, mapped)
        else -> mapped
    }

/** A write that failed because the device is full stops the batch; other I/O errors do not. */
fun toBatchFatal(error: IOException): BatchFatalException? {
    val message = error.message ?: return null
    return if (message.contains("ENOSPC") || message.contains("No space left", ignoreCase = true)) {
        LocalStorageFullException(message, null, error)
    } else {
        null
    }
}

/** The first batch-stopping failure in the cause chain of [error], if any. */
fun findBatchFatal(error: Throwable): BatchFatalException? {
    var current: Throwable? = error
    while (current != null) {
        if (current is BatchFatalException) return current
        if (current is IOException) toBatchFatal(current)?.let { return it }
        current = current.cause?.takeIf { it !== current }
    }
    return null
}
