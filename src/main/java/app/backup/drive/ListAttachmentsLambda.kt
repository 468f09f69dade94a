/*
 * Gathers the ids of all files in the attachment kind's folder, 1000 per page. Drive exceptions
 * are not mapped here, so they reach the caller unchanged.
 */
package app.backup.drive

import dev.android.player.business.backup.model.AttachmentKind
import strings.StringDecoder

internal class ListAttachmentsLambda(
    private val storage: DriveBackupStorage,
    private val kind: AttachmentKind
) {
    suspend fun run(): HashSet<String> {
        val folderName = kind.folderName
        // The folder id is looked up or created before listing begins.
        val appFolderId = storage.getOrCreateFolderId(folderName)
        val result = HashSet<String>()
        var nextPage: String? = null

        do {
            val request = storage.drive.files().list()
                .setQ("'" + appFolderId + StringDecoder.decode("", ""))
                .setSpaces(StringDecoder.decode("", ""))
                .setFields(StringDecoder.decode("", ""))
                .setPageSize(1000)

            if (nextPage != null) {
                request.setPageToken(nextPage)
            }

            val response = request.execute()
            // A page with no file list adds nothing, and files without an id are skipped. The
            // HashSet drops any repeated id.
            response.files.orEmpty().forEach { file ->
                val fileId = file.id
                if (fileId != null) {
                    result += fileId
                }
            }

            nextPage = response.nextPageToken
        } while (nextPage != null)

        return result
    }
}
