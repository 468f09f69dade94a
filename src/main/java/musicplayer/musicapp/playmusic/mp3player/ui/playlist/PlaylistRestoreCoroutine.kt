/*
 * Decides how a restore starts. It scans the backup directory for backup files on the IO
 * dispatcher and then resumes in the caller's context. With no files found, it launches the
 * backup-or-restore flow directly. Otherwise it shows a picker dialog listing the backups. Both
 * paths get the same constructor arguments; for the dialog they are bundled into
 * PlaylistRestoreArgs.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import androidx.appcompat.app.AppCompatActivity
import app.backup.BackupConstants
import app.backup.FindBackUpFilesAction
import dev.android.player.app.business.dialog.DialogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestorePlaylistPickerDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo
import app.backup2.RestoreCallback

class PlaylistRestoreCoroutine (
    private val activity: AppCompatActivity,
    private val trackerInfo: BRTrackerInfo,
    private val otherTrackerInfo: BRTrackerInfo?,
    private val options: RestoreCallback,
    private val isBackupBeforeRestore: Boolean
) {
    suspend fun run() {
        val  availableBackupFiles = withContext(Dispatchers.IO) {
            FindBackUpFilesAction(BackupConstants.BACKUP_DIR).run()
        }

        if (availableBackupFiles.isEmpty()) {
            BackupRestoreLauncher.startBackupOrRestore(
                activity,
                trackerInfo,
                otherTrackerInfo,
                options,
                isBackupBeforeRestore
            )
        } else {
            val playlistCallback = PlaylistRestoreArgs(
                activity,
                trackerInfo,
                otherTrackerInfo,
                options,
                isBackupBeforeRestore
            )
            // The scan may finish after the activity has closed, so the dialog is skipped when the
            // activity is finishing or destroyed; in that case the run ends with nothing shown.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val restorePlaylistPickerDialog = RestorePlaylistPickerDialog()
                restorePlaylistPickerDialog.playlistCallback = playlistCallback
                DialogManager.showInActivity(activity, restorePlaylistPickerDialog)
            }
        }

    }

    /**
     * Carries the run arguments unchanged to the picker dialog, so it has the same activity,
     * tracker info, callback and backup flag for its later steps.
     */
    class PlaylistRestoreArgs(
        val activity: AppCompatActivity,
        val trackerInfo: BRTrackerInfo,
        val otherTrackerInfo: BRTrackerInfo?,
        val options: RestoreCallback,
        val isBackupBeforeRestore: Boolean
    )
}
