package app.backup.service

import app.backup.transfer.BytesListener as AttachmentStore
import app.backup.drive.DriveBackupStorage
import app.database.CloudDatabaseSchema
import app.cloud.index.CloudIndex
import app.collections2.CollectionUtils3
import app.coroutines.CoroutineLauncher
import app.crypto.SongListHasher
import app.typeface.SharedHelpers
import runtime.probe.RuntimeProbe
import runtime.probe.Logger2
import dev.android.player.business.backup.exceptions.BatchFatalException
import dev.android.player.business.backup.exceptions.ChildTaskFailedException
import dev.android.player.business.backup.model.AttachmentKind
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.LocalPlaylist
import dev.android.player.business.backup.model.TaskResult
import dev.android.player.business.backup.model.SubResourceRef
import dev.android.player.business.backup.model.needsUpload
import dev.android.player.framework.data.model.CloudPlaylistRecord
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CancellationException

private const val TAG = "BackupPlaylistTask"

internal class BackupPlaylistTask(
    private val playlist: LocalPlaylist,
    private val cloud: DriveBackupStorage,
    private val localIndex: CloudIndex,
    index: Int,
    total: Int,
) : SyncTask(emptyList(), index, playlist.uuid, total) {

    private var cloudRecord: CloudPlaylistRecord? = null

    private var coverBytes = 0L

    private var estimated = false

    override suspend fun estimatedBytes(): Long {
        prepareCloudState()
        return coverBytes
    }

    override suspend fun execute(attachments: AttachmentStore): TaskResult {
        val cs = childStats()
        if (RuntimeProbe.isAvailable()) {
            Logger2.log(
                'D',
                TAG,
                "[PLAYLIST] uuid=" + playlist.uuid + " name=" + playlist.name +
                        " songs=" + playlist.songFileNames.size +
                        " localCover=" + (playlist.cover?.fileName ?: "none") +
                        " childStats: succ=" + cs.succeeded + " failed=" + cs.failed + " skipped=" + cs.skipped + " total=" + cs.total,
                null,
            )
        }

        if (cs.failed > 0) {
            if (RuntimeProbe.isAvailable()) {
                Logger2.log('W', TAG, "[ABORT] " + playlist.name + " has " + cs.failed + " child song(s) failed to upload, skip JSON upsert", null)
            }
            return TaskResult.Failed(
                ChildTaskFailedException(
                    "Playlist '" + playlist.name + "' aborted: " + cs.failed + " child song(s) failed",
                ),
            )
        }

        prepareCloudState()
        val existing = cloudRecord
        prepareHitLog(existing)

        if (shouldSkipPlaylist(existing)) {
            if (RuntimeProbe.isAvailable()) {
                Logger2.log('D', TAG, "[SKIP] cloud playlist already matches local  playlist=" + playlist.name + "  cloudFileId=" + existing!!.cloudFileId, null)
            }
            return TaskResult.Skipped
        }

        val coverRef =
            playlist.cover?.let { SharedHelpers.fetchSubResource(it, AttachmentKind.COVER, existing?.coverFileId, existing?.coverFileName, cloud, attachments, null) as SubResourceRef? }
        val orphanCoverFileId = if (playlist.cover == null) existing?.coverFileId else null
        val coverSize = coverRef?.let { ref -> ref.sizeBytes.takeIf { it >= 0 } }

        val payload = JSONObject().apply {
            put("name", playlist.name)
            put("songs", JSONArray(playlist.songFileNames))
        }

        val songsHash = SongListHasher.digestSongNames(playlist.songFileNames)
        val meta = CoroutineLauncher.playlistProperties(
            playlist.uuid,
            playlist.name,
            coverRef?.fileId,
            coverRef?.fileName,
            coverSize,
            playlist.songFileNames,
            songsHash,
        )

        val cloudId = cloud.uploadJson(existing?.cloudFileId, playlist.uuid, payload.toString(), meta)
        doneLog(cloudId, playlist.name)

        orphanCoverLog(orphanCoverFileId)
        deleteOrphanCover(orphanCoverFileId)

        val record = CloudPlaylist(
            fileId = cloudId,
            uuid = playlist.uuid,
            name = playlist.name,
            coverFileId = coverRef?.fileId,
            coverFileName = coverRef?.fileName,
            coverSizeBytes = coverSize,
            songFileNames = playlist.songFileNames,
            songCount = playlist.songFileNames.size,
            songsHash = songsHash,
        )

        localIndex.savePlaylist(record)
        reconcileDuplicateStaleRow(existing)
        return TaskResult.Succeeded
    }

    private suspend fun prepareCloudState() {
        if (estimated) return
        val uuid = playlist.uuid
        val name = playlist.name
        val database = localIndex.database
        // Look up the cloud index row by playlist uuid first, then fall back to the playlist name.
        val existing = database.rawQuery(strings.StringDecoder.i("", ""), uuid)?.use { cursor ->
            if (cursor.moveToFirst()) CloudDatabaseSchema.readPlaylistRecord(cursor) else null
        } ?: if (!name.isNullOrBlank()) {
            database.rawQuery(strings.StringDecoder.i("", ""), name)?.use { cursor ->
                if (cursor.moveToFirst()) CloudDatabaseSchema.readPlaylistRecord(cursor) else null
            }
        } else {
            null
        }
        cloudRecord = existing
        val length = if (needsUpload(playlist.cover, existing?.coverFileId, existing?.coverFileName)) playlist.cover!!.file.length() else 0L
        coverBytes = length
        estimated = true
        val tag = strings.StringDecoder.i("", "")
        if (RuntimeProbe.isAvailable()) {
            Logger2.log(
                'D',
                tag,
                strings.StringDecoder.i("", "") + playlist.name + strings.StringDecoder.i("", "") + (existing != null) +
                        "" + "" + coverBytes +
                        "" + "" + length + ')',
                null,
            )
        }
    }

    private fun prepareHitLog(existing: CloudPlaylistRecord?) {
        if (RuntimeProbe.isAvailable()) {
            if (existing == null) {
                Logger2.log('D', TAG, "[CLOUD] first upload, no cloud record  playlist=" + playlist.name, null)
            } else if (existing.playlistUuid == playlist.uuid) {
                Logger2.log('D', TAG, "[CLOUD] uuid hit  cloudFileId=" + existing.cloudFileId + "  playlist=" + playlist.name, null)
            } else {
                Logger2.log(
                    'D',
                    TAG,
                    "[CLOUD] name fallback hit  local uuid=" + playlist.uuid + " cloud uuid=" + existing.playlistUuid +
                            "  cloudFileId=" + existing.cloudFileId + "  playlist=" + playlist.name,
                    null,
                )
            }
        }
    }

    private fun shouldSkipPlaylist(existing: CloudPlaylistRecord?): Boolean {
        if (existing == null) return false
        if (existing.name != playlist.name) return false
        val cover = playlist.cover
        if (cover == null) {
            if (existing.coverFileId != null) return false
        } else if (needsUpload(cover, existing.coverFileId, existing.coverFileName)) {
            return false
        }
        val stats = childStats()
        if (stats.succeeded > 0) return false
        val existingSongsHash = existing.songsHash ?: return false
        val localSongsHash = SongListHasher.digestSongNames(playlist.songFileNames)
        return existingSongsHash == localSongsHash
    }

    private fun doneLog(cloudId: String, name: String?) {
        if (RuntimeProbe.isAvailable()) {
            Logger2.log('D', TAG, "[DONE] upsert done -> fileId=" + cloudId + "  playlist=" + name, null)
        }
    }

    private fun orphanCoverLog(orphanCoverFileId: String?) {
        if (RuntimeProbe.isAvailable() && orphanCoverFileId != null) {
            Logger2.log('D', TAG, "[ACTION] no local cover -> delete cloud playlist cover " + orphanCoverFileId, null)
        }
    }

    private suspend fun deleteOrphanCover(orphanCoverFileId: String?) {
        if (orphanCoverFileId == null) return
        try {
            cloud.deleteFile(orphanCoverFileId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: BatchFatalException) {
            throw e
        } catch (e: Exception) {
            if (RuntimeProbe.isAvailable()) {
                Logger2.log('D', TAG, "[WARN] failed to delete cloud orphan: " + e.message, null)
            }
        }
    }

    private suspend fun reconcileDuplicateStaleRow(existing: CloudPlaylistRecord?) {
        if (existing != null && existing.playlistUuid != playlist.uuid) {
            if (RuntimeProbe.isAvailable()) {
                Logger2.log(
                    'D',
                    TAG,
                    "[RECONCILE] drop superseded index row oldUuid=" + existing.playlistUuid +
                            " -> newUuid=" + playlist.uuid + "  playlist=" + playlist.name,
                    null,
                )
            }
            localIndex.evictCache(listOf(existing.playlistUuid))
        }
    }
}
