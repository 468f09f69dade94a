package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import app.backup3.GoogleDriveManager

/**
 * Probes Drive for any legacy backup file and publishes the result to
 * [BRViewModel.legacyBackup]; `null` when the probe failed.
 */
internal suspend fun refreshHasLegacyBackup(viewModel: BRViewModel) {
    viewModel.legacyBackupState.value = runCatching {
        val query = strings.StringDecoder.i("", "")
        val files = GoogleDriveManager.collectAllFolders(query, pageSize = 1).files
        files != null && files.isNotEmpty()
    }.getOrNull()
}
