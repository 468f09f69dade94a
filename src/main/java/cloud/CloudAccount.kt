package cloud

import android.app.Application
import app.AppContextHolder
import app.backup3.GoogleDriveManager
import musicplayer.musicapp.playmusic.mp3player.business.backup.CloudSyncManager

/** The signed-in cloud account of the backup. */
class CloudAccount private constructor(private val application: Application) {

    /** Syncs the cloud index of this account again. */
    fun refresh() {
        CloudSyncManager.startSync(application)
    }

    companion object {
        /** The signed-in account, or null when no one is signed in. */
        fun current(): CloudAccount? {
            if (!GoogleDriveManager.isSignedIn) return null
            val application = AppContextHolder.application ?: return null
            return CloudAccount(application)
        }
    }
}
