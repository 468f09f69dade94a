package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import com.google.api.services.drive.model.File
import app.backup3.GoogleDriveManager

/**
 * Collects all legacy backup files from Drive, following page tokens until
 * the last page. Returns an empty list when Drive is unavailable.
 */
internal suspend fun collectLegacyFiles(): List<File> {
    if (!GoogleDriveManager.scopeCheckPending) return emptyList()
    val query = strings.StringDecoder.i("", "")
    val files = ArrayList<File>()
    var nextPageToken: String? = null
    do {
        val page = GoogleDriveManager.collectAllFolders(query, pageToken = nextPageToken, pageSize = 1000)
        files.addAll(page.files.orEmpty())
        nextPageToken = page.nextPageToken
    } while (nextPageToken != null)
    return files
}
