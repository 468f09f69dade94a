package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.backup2.RestoreCallback
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo

/** Opens the restore (or backup) flow from the playlist tab. */
object AppBackupRestoreHelper {

    /** Offers the backup files found on the device, or opens the restore screen when there are none. */
    suspend fun checkRestore(
        activity: AppCompatActivity,
        trackerInfo: BRTrackerInfo,
        otherTrackerInfo: BRTrackerInfo?,
        callback: RestoreCallback,
        isBackupBeforeRestore: Boolean
    ) {
        PlaylistRestoreCoroutine(activity, trackerInfo, otherTrackerInfo, callback, isBackupBeforeRestore).run()
    }

    fun showRestore(
        context: Context,
        isBackup: Boolean,
        trackerInfo: BRTrackerInfo,
        extraTrackerInfo: BRTrackerInfo?,
        trackEvent: Boolean
    ) {
        BackupRestoreLauncher.showBackupRestore(context, isBackup, trackerInfo, extraTrackerInfo, trackEvent)
    }
}
