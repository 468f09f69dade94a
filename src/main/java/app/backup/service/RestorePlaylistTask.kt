package app.backup.service

import app.backup.transfer.BytesListener
import dev.android.player.business.backup.exceptions.ChildTaskFailedException
import dev.android.player.business.backup.model.AttachmentKind
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.LocalPlaylist
import dev.android.player.business.backup.model.TaskResult
import app.backup.drive.DriveBackupStorage
import app.backup3.LocalRestoreSink
import app.backup3.restorePlaylist
import app.crypto.SongListHasher
import runtime.probe.RuntimeProbe
import runtime.probe.Logger2

private const val TAG = "RestorePlaylistTask"

/**
 * 把云端 manifest 里的一张 playlist 恢复到本地。
 *
 * 检测：`LocalRestoreSink.findPlaylistByNameAndUuid(name, uuid)`
 * 不存在 / `describeDifference != null` → 真正恢复（`estimatedBytes` 预估封面占用）
 * 否则返回 Skipped；有子任务失败时返回 Failed
 */
class RestorePlaylistTask(
    private val cloudPlaylist: CloudPlaylist,
    private val attachmentDownloader: DriveBackupStorage,
    private val repository: LocalRestoreSink,
    estimatedRemaining: Int,
    totalSteps: Int
) : SyncTask(
    children = emptyList(),
    estimatedRemaining = estimatedRemaining,
    stepId = cloudPlaylist.uuid,
    totalSteps = totalSteps
) {

    private var planned: Boolean = false

    private var localPlaylist: LocalPlaylist? = null

    private var coverBytes: Long = 0L

    /**
     * 只在需要真实恢复时才返回封面体积。
     */
    override suspend fun estimatedBytes(): Long {
        ensurePlan()
        return coverBytes
    }

    override suspend fun execute(progressListener: BytesListener): TaskResult {
        ensurePlan()
        val stats = childStats()
        if (Logger2.isEnabled()) {
            Logger2.log(
                'D',
                TAG,
                "[PLAYLIST] uuid=${cloudPlaylist.uuid} name=${cloudPlaylist.name} " +
                        "songs=${cloudPlaylist.songCount} " +
                        "childStats: succ=${stats.succeeded} failed=${stats.failed} " +
                        "skipped=${stats.skipped} total=${stats.total}",
                null
            )
        }
        if (stats.failed > 0) {
            if (Logger2.isEnabled()) {
                Logger2.log(
                    'W',
                    TAG,
                    "[ABORT] ${cloudPlaylist.name} has ${stats.failed} child song(s) failed to download, skip link",
                    null
                )
            }
            return TaskResult.Failed(
                ChildTaskFailedException(
                    "Playlist '${cloudPlaylist.name}' aborted: ${stats.failed} child song(s) failed"
                )
            )
        }
        val localPlaylist = localPlaylist
        val reason = when {
            localPlaylist == null -> "no local playlist"
            else -> describeDifference(localPlaylist)
        }
        if (reason == null) {
            if (Logger2.isEnabled()) {
                Logger2.log(
                    'D',
                    TAG,
                    "[SKIP] local playlist already matches cloud  playlist=${cloudPlaylist.name}  uuid=${cloudPlaylist.uuid}",
                    null
                )
            }
            return TaskResult.Skipped
        }
        if (Logger2.isEnabled()) {
            Logger2.log(
                'D',
                TAG,
                "[RESTORE] playlist=${cloudPlaylist.name} uuid=${cloudPlaylist.uuid} reason=$reason",
                null
            )
        }
        val coverFileId = cloudPlaylist.coverFileId
        val coverSource = if (coverFileId != null) {
            val coverFileName = cloudPlaylist.coverFileName
            if (coverFileName != null) {
                val tag = strings.StringDecoder.i("", "")
                if (Logger2.isEnabled()) {
                    Logger2.log('D', tag, strings.StringDecoder.i("", "") + coverFileName, null)
                }
                attachmentDownloader.uploadFile(
                    kind = AttachmentKind.COVER,
                    fileId = coverFileId,
                    fileName = coverFileName,
                    progressListener = progressListener
                )
            } else {
                val tag = strings.StringDecoder.i("", "")
                if (Logger2.isEnabled()) {
                    Logger2.log('D', tag, strings.StringDecoder.i("", "") + cloudPlaylist.uuid, null)
                }
                null
            }
        } else {
            null
        }
        // 在 IO 线程写入本地歌单及封面
        repository.restorePlaylist(cloudPlaylist, coverSource)
        if (Logger2.isEnabled()) {
            Logger2.log(
                'D',
                TAG,
                "[DONE] uuid=${cloudPlaylist.uuid} name=${cloudPlaylist.name} songs=${cloudPlaylist.songCount}",
                null
            )
        }
        return TaskResult.Succeeded
    }

    private fun describeDifference(local: LocalPlaylist): String? {
        if (childStats().succeeded > 0) {
            return strings.StringDecoder.i("", "") + childStats().succeeded + ""
        }
        if (local.name != cloudPlaylist.name) {
            return strings.StringDecoder.i("", "") + local.name + "" + ""
        }
        if (cloudPlaylist.coverFileName != null && local.cover?.fileName != cloudPlaylist.coverFileName) {
            return strings.StringDecoder.i("", "")
        }
        val cloudFingerprint = cloudPlaylist.songsHash
            ?: return strings.StringDecoder.i("", "")
        if (SongListHasher.digestSongNames(local.songFileNames) != cloudFingerprint) {
            return strings.StringDecoder.i("", "")
        }
        return null
    }

    private suspend fun ensurePlan() {
        if (planned) {
            return
        }
        val local = repository.findPlaylistByNameAndUuid(cloudPlaylist.name, cloudPlaylist.uuid)
        localPlaylist = local
        coverBytes = if (
            (local == null || describeDifference(local) != null) &&
            cloudPlaylist.coverFileId != null &&
            cloudPlaylist.coverFileName != null &&
            cloudPlaylist.coverFileName != local?.cover?.fileName
        ) {
            cloudPlaylist.coverSizeBytes ?: 0L
        } else {
            0L
        }
        planned = true
        val tag = strings.StringDecoder.i("", "")
        if (Logger2.isEnabled()) {
            Logger2.log(
                'D',
                tag,
                buildString {
                    append(strings.StringDecoder.i("", ""))
                    append(cloudPlaylist.name)
                    append(strings.StringDecoder.i("", ""))
                    append(local != null)
                    append("")
                    append("")
                    append(coverBytes)
                    append('B')
                },
                null
            )
        }
    }
}
