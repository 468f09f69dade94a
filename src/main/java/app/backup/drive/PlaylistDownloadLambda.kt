/*
 * Downloads a whole Drive file into memory and returns it as UTF-8 text. Drive JSON errors become
 * app exceptions.
 */
package app.backup.drive

import app.backup.errors.toAppException
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import java.io.ByteArrayOutputStream

internal class PlaylistDownloadLambda(
    private val storage: DriveBackupStorage,
    private val fileId: String
) {
    suspend fun run(): String = try {
        val outputStream = ByteArrayOutputStream()
        // The entire body is held in memory before decoding, so memory use grows with file size.
        storage.drive.files().get(fileId).executeMediaAndDownloadTo(outputStream)
        outputStream.toString(Charsets.UTF_8.name())
    } catch (error: GoogleJsonResponseException) {
        throw toAppException(error)
    }
}
