package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.database.CloudDatabaseSchema
import com.google.api.services.drive.model.About
import app.database2.DatabaseProvider
import app.backup3.GoogleDriveManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.business.backup.CloudSyncManager

class BRViewModel(application: Application) : AndroidViewModel(application) {

    // ==================== StateFlows consumed by the Composable ====================

    /** Summary of cloud records: (totalRecords, updateLibraryTimes). null before first load. */
    private val cloudSummaryState = MutableStateFlow<Pair<Int, Int>?>(null)
    val cloudSummary = cloudSummaryState.asStateFlow()

    /**
     * Live Drive storage quota snapshot. `null` means the quota fetch is
     * pending / failed / Drive is unavailable, or the quota has no usable
     * usage and limit.
     */
    private val storageQuotaState = MutableStateFlow<About.StorageQuota?>(null)
    val storageQuota = storageQuotaState.asStateFlow()

    /**
     * Whether the user has any legacy backup file in Drive. `null` while
     * the probe is running or when it failed.
     */
    internal val legacyBackupState = MutableStateFlow<Boolean?>(null)
    val legacyBackup = legacyBackupState.asStateFlow()

    // ==================== Cancellable launch handles ====================
    private var cloudSummaryJob: Job? = null
    private var storageQuotaJob: Job? = null
    private var legacyBackupJob: Job? = null

    // ==================== Observers ====================

    init {
        // Load the local summary right away.
        refreshCloudSummary()

        // Refresh the summary whenever the cloud sync state changes.
        viewModelScope.launch {
            CloudSyncManager.syncState
                .filter { it != null }
                .collect {
                    refreshCloudSummary()
                }
        }
    }

    // ==================== Refresh methods ====================

    /**
     * Recomputes the local cloud summary off the main thread, cancelling any
     * computation still in flight.
     */
    fun refreshCloudSummary() {
        cloudSummaryJob?.cancel()
        cloudSummaryJob = viewModelScope.launch {
            val summary = computeCloudSummary()
            cloudSummaryState.value = summary
        }
    }

    /**
     * Refresh the Drive storage quota snapshot (usage + limit in bytes).
     *
     * When Drive is unavailable the snapshot is cleared and no fetch is made.
     */
    fun refreshStorageQuota() {
        storageQuotaJob?.cancel()
        if (!GoogleDriveManager.scopeCheckPending) {
            storageQuotaState.value = null
            return
        }
        storageQuotaJob = viewModelScope.launch {
            val quota = try {
                GoogleDriveManager.fetchStorageQuota()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }

            storageQuotaState.value = quota?.takeIf {
                it.usage != null && it.limit != null && (it.limit ?: 0L) > 0L
            }
        }
    }

    // ==================== Names the hub screen reads ====================

    /** Whether Drive holds a legacy backup; null while unknown. */
    val loginState get() = legacyBackup
    val accountState get() = legacyBackupState
    var restoreJob: Job?
        get() = legacyBackupJob
        set(value) {
            legacyBackupJob = value
        }
    val quotaState get() = storageQuota
    val restoreCounts get() = cloudSummary

    fun refreshStatus() = refreshCloudSummary()

    fun loadStorage() = refreshStorageQuota()

    /** Counts the backups in the cloud again (the same as [refreshStatus]). */
    fun loadBackups() = refreshCloudSummary()

    /** Reads the account's storage quota again (the same as [loadStorage]). */
    fun loadAccount() = refreshStorageQuota()

    suspend fun loadAccountSummary() = refreshHasLegacyBackup(this)

    suspend fun loadBackupCounts(): Pair<Int, Int> = computeCloudSummary()

    // ==================== Helpers ====================

    /** Reads the record count and the library update count from the local database. */
    private suspend fun computeCloudSummary(): Pair<Int, Int> = withContext(Dispatchers.IO) {
        val database = DatabaseProvider.getDatabase(getApplication<Application>())
        Pair(CloudDatabaseSchema.CloudRecordDao.queryTotalCount(database), CloudDatabaseSchema.CloudRecordDao.queryRowCount(database))
    }
}
