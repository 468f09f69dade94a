package musicplayer.musicapp.playmusic.mp3player.business.backup

import android.app.Application
import android.content.Context
import app.backup3.GoogleDriveManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Keeps the local index of the cloud backup in step with Google Drive, one sync at a time. */
object CloudSyncManager {

    const val TAG = "CloudSyncManager"

    enum class SyncState { IDLE, SYNCING, DONE, FAILED }

    /** Set once the account listener that re-syncs on sign-in is registered. */
    val initialized = AtomicBoolean(false)

    val syncState = MutableStateFlow(SyncState.IDLE)
    val syncStateFlow: StateFlow<SyncState> = syncState.asStateFlow()

    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Volatile
    var syncJob: Job? = null

    /** Starts a sync unless one is running or the last one succeeded. */
    fun startSync(application: Application) {
        if (syncState.value == SyncState.SYNCING || syncState.value == SyncState.DONE) return
        launchSync(application, TAG)
    }

    /** Syncs again (the account changed), unless a sync is running. */
    fun sync(context: Context) {
        if (syncState.value == SyncState.SYNCING) return
        launchSync(context.applicationContext as Application, TAG)
    }

    suspend fun performSync(application: Application, reason: String) {
        CloudSyncLauncher(application, reason).launchSync()
    }

    fun onSyncCompleted(application: Application) {
        syncJob = null
    }

    private fun launchSync(application: Application, reason: String) {
        if (GoogleDriveManager.driveService == null) return
        syncState.value = SyncState.SYNCING
        syncJob = scope.launch { performSync(application, reason) }
    }
}
