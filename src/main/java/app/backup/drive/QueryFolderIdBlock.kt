/*
 * Finds a folder by name, narrowed by an extra clause. Returns the id of the first match, or null
 * when nothing matches.
 */
package app.backup.drive

import strings.StringDecoder

internal class QueryFolderIdBlock(
    private val storage: DriveBackupStorage,
    private val folderName: String,
    private val extraClause: String,
) {

    suspend operator fun invoke(): String? {
        val query = StringBuilder().apply {
            append(StringDecoder.decode("", ""))
            append(folderName)
            append("")
            append("")
            append(extraClause)
            append(StringDecoder.decode("", ""))
        }.toString()
        val files = storage.drive.files().list()
            .setQ(query)
            .setSpaces(StringDecoder.decode("", ""))
            .setFields(StringDecoder.decode("", ""))
            .execute()
            .files
        // When several files match, only the first one listed is used.
        return files.firstOrNull()?.id
    }
}
