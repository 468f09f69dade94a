/*
 * Downloads a Drive file's media into a local file in chunks, with a SettingsCallbacks progress
 * listener.
 */
package app.backup3

import app.dispatch4.SettingsCallbacks
import java.io.File

class DriveDownload(
    private val fileId: String,
    private val destination: File,
) {
    fun run() {
        val drive = GoogleDriveManager.getDriveService()
        val get = drive.files().get(fileId)
        // Download in 10 MB chunks
        get.mediaHttpDownloader.setChunkSize(10 * 1024 * 1024)

        get.mediaHttpDownloader.setProgressListener(SettingsCallbacks(23))

        // use closes the stream even when the download throws.
        destination.outputStream().use { out -> get.executeMediaAndDownloadTo(out) }
    }
}
