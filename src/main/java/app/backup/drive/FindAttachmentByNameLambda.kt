/*
 * Asks Drive for at most one file, using a query built from the escaped name and the caller's
 * query fragment. It returns that file as a SubResourceRef, or null when nothing matches.
 */
package app.backup.drive

import app.backup.errors.toAppException
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import dev.android.player.business.backup.model.SubResourceRef
import strings.StringDecoder

internal class FindAttachmentByNameLambda(
    private val storage: DriveBackupStorage,
    private val name: String,
    private val query: String
) {
    suspend fun run(): SubResourceRef? = try {
        val request = storage.drive.files().list()
            .setQ(
                StringDecoder.decode("", "") + DriveBackupStorage.escapeQuery(name) +
                    StringDecoder.decode("", "") + query + StringDecoder.decode("", "")
            )
            .setSpaces(StringDecoder.decode("", ""))
            .setFields(StringDecoder.decode("", ""))
            .setPageSize(1)

        // A missing name falls back to the requested name, and a missing size becomes -1.
        request.execute().files.firstOrNull()?.let { file ->
            SubResourceRef(file.id, file.name ?: name, file.getSize() ?: -1L)
        }
    } catch (error: GoogleJsonResponseException) {
        throw toAppException(error)
    }
}
