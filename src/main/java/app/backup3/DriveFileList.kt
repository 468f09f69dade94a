/*
 * Runs one page of a Drive file listing with the given query, page token, page size and field
 * selection, and returns the raw FileList.
 */
package app.backup3

import com.google.api.services.drive.model.FileList

class DriveFileList(
    private val query: String,
    private val pageToken: String?,
    private val pageSize: Int,
    private val fields: String,
) {
    fun execute(): FileList {
        return GoogleDriveManager.getDriveService().files().list()
            .setQ(query)
            .setSpaces("")
            .setPageToken(pageToken)
            .setPageSize(pageSize)
            .setFields(fields)
            .execute()
    }
}
