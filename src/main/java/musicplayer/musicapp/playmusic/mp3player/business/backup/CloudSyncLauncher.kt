/*
 * Runs one cloud sync pass and reports its outcome through CloudSyncManager.syncState. The pass
 * needs the Drive service from GoogleDriveManager, wraps it in a DriveBackupStorage over the app
 * cache directory, and pairs that with the app database in a CloudIndex. The index is built first,
 * then its song file names are refreshed. DONE is published between those two steps. FAILED is
 * published when the service is missing or any Exception escapes.
 */
package musicplayer.musicapp.playmusic.mp3player.business.backup

import android.app.Application
import app.backup.drive.DriveBackupStorage
import app.backup3.GoogleDriveManager
import app.cloud.index.CloudIndex
import app.database2.DatabaseProvider
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder

/**
 * 云端同步：建立云端索引并刷新云端文件名，失败时将同步状态置为 FAILED。
 */
internal class CloudSyncLauncher(
    private val application: Application,
    private val tag: String
) {
    suspend fun launchSync() {
        val driveManager = GoogleDriveManager.driveService
        // Without a Drive service nothing is built; the state goes straight to FAILED and the pass
        // ends.
        if (driveManager == null) {
            if (RuntimeProbe.isAvailable()) {
                Logger2.log('W', StringDecoder.decode("", ""), StringDecoder.decode("", ""), null)
            }
            CloudSyncManager.syncState.value = CloudSyncManager.SyncState.FAILED
            return
        }

        if (RuntimeProbe.isAvailable()) {
            Logger2.log('D', StringDecoder.decode("", ""), "${StringDecoder.decode("", "")}$tag)", null)
        }

        try {
            val db = DatabaseProvider.getDatabase(application)
            val cacheDir = application.cacheDir
            val storage = DriveBackupStorage(driveManager, cacheDir)
            val cloudIndex = CloudIndex(storage, db)
            // Only the second element of the pair from ensureIndexed is kept, and it feeds
            // refreshSongFileNames below.
            val (_, cachedSongFileNames) = cloudIndex.ensureIndexed()
            // DONE is set before the refresh. If the refresh or onSyncCompleted throws, the catch
            // block overwrites it with FAILED.
            CloudSyncManager.syncState.value = CloudSyncManager.SyncState.DONE
            if (RuntimeProbe.isAvailable()) {
                Logger2.log('D', StringDecoder.decode("", ""), StringDecoder.decode("", ""), null)
            }
            cloudIndex.refreshSongFileNames(cachedSongFileNames)
            if (RuntimeProbe.isAvailable()) {
                Logger2.log('D', StringDecoder.decode("", ""), StringDecoder.decode("", ""), null)
            }
            // Reached only when both indexing and the file-name refresh finished without throwing.
            CloudSyncManager.onSyncCompleted(application)
        } catch (e: Exception) {
            if (RuntimeProbe.isAvailable()) {
                Logger2.log('E', StringDecoder.decode("", ""), "${StringDecoder.decode("", "")}$tag${StringDecoder.decode("", "")}${e.message}", e)
            }
            CloudSyncManager.syncState.value = CloudSyncManager.SyncState.FAILED
        }
    }
}
