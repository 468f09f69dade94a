/*
 * Backs up one local song to cloud storage as a single sync task. execute first calls
 * computeSizes, which looks up the cloud record by the song's file name once and caches it with a
 * byte estimate. buildProps then builds metadata with cover and lyric references. With no record,
 * prepareAndUpload reads any embedded cover and uploads the whole file; with a record, unchanged
 * props skip the task, and otherwise uploadFiles updates only metadata. Both paths end in
 * uploadSong, which saves the resulting CloudSong to the index; throttle is shared between the
 * upload call and the cancellation handler.
 */
package app.backup.service

import android.media.MediaMetadataRetriever

import app.cloud.index.CloudIndex as CloudSongDao
import dev.android.player.business.backup.exceptions.BatchFatalException
import dev.android.player.business.backup.model.AttachmentKind
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.LocalSong
import dev.android.player.business.backup.model.LocalSubResource
import dev.android.player.business.backup.model.SongProps
import dev.android.player.business.backup.model.TaskResult
import dev.android.player.business.backup.model.needsUpload
import dev.android.player.business.backup.model.propsChanged
import dev.android.player.framework.data.model.CloudSongRecord
import logging.Logger as DebugLog
import logging.Logger as LogWriter
import mapper.CloudSongRecordMapper
import media.CoverExtractor
import resource.fetchSubResource
import app.backup.transfer.BytesListener
import app.backup.drive.DriveBackupStorage as SongUploader
import app.backup.drive.UploadProgress

import java.util.concurrent.CancellationException

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * The song's file name is the task name and also the key used for the record query and for
 * confirmUpload.
 */
internal class BackupSongTask(
    private val song: LocalSong,
    private val uploader: SongUploader,
    private val database: CloudSongDao,
    weight: Int,
    subs: List<String>
) : SyncTask(subs, weight, song.file.name, 0) {
    /**
     * Passed to uploader.upload; execute's cancellation handler reads its sent and total fields to
     * decide whether the file had already been fully sent.
     */
    private val throttle = UploadProgress()
    /**
     * Null both before computeSizes runs and when no row matches the file name; sizeComputed tells
     * these two cases apart.
     */
    private var cloudRecord: CloudSongRecord? = null
    private var estimatedBytes = 0L
    private var sizeComputed = false

    /**
     * 歌曲及需上传子文件的总字节数
     */
    override suspend fun estimatedBytes(): Long {
        // This may run before execute; only the first call queries the database, and later calls
        // return the cached total.
        computeSizes()
        return estimatedBytes
    }

    override suspend fun execute(
        listener: BytesListener
    ): TaskResult {
        // 计算字节数时已按文件名查出本地记录
        computeSizes()
        // A null row selects the full-upload path; a non-null row selects the metadata-only path.
        val row = cloudRecord
        val fileName = song.file.name

        // 预构造 props：元数据 + 子文件引用
        val prepared = buildProps(row, listener)

        // Both branches sit inside the try, so cancellation during either the full upload or the
        // props update reaches the same handler.
        val uploaded = try {
            if (row == null) {
                prepareAndUpload(prepared, listener)
            } else {
                // When the stored record matches the prepared props, the task ends as Skipped and
                // nothing is uploaded or saved.
                if (!propsChanged(row, prepared)) {
                    if (DebugLog.isEnabled()) {
                        LogWriter.write('D', "BackupSongTask", "[SKIP] same name hit + metadata unchanged  $fileName", null)
                    }
                    return TaskResult.Skipped
                }
                // An existing record keeps its cloud file, so the audio is not sent again.
                uploadFiles(row, prepared, fileName)
            }
        } catch (e: CancellationException) {
            // 被取消时若已发送字节达到总量，则不可取消地再确认一次
            val progress = throttle
            // For example, with total 5,000,000 and sent 5,000,000, every byte has gone out, so
            // the upload is confirmed. A total of 0 means no size was ever reported, and that
            // counts as unfinished.
            val confirmed = if (progress.total > 0L && progress.sent >= progress.total) {
                if (DebugLog.isEnabled()) {
                    LogWriter.write('D', strings.StringDecoder.i("", ""), "$fileName", null)
                }
                // NonCancellable lets the confirmation run even though this coroutine is already
                // cancelled.
                withContext(NonCancellable) {
                    uploader.confirmUpload(fileName)
                }
            } else {
                if (DebugLog.isEnabled()) {
                    LogWriter.write(
                        'D',
                        strings.StringDecoder.i("", ""),
                        "$fileName${strings.StringDecoder.i("", "")}${throttle.sent}/${throttle.total}${strings.StringDecoder.i("", "")}",
                        null
                    )
                }
                false
            }
            // If the upload is not confirmed, the original CancellationException is rethrown so
            // callers still see the cancellation.
            if (!confirmed) {
                throw e
            }
            return TaskResult.Succeeded
        }

        // Reached only when the try finished normally, not through the cancellation handler.
        uploadSong(uploaded, fileName)

        return TaskResult.Succeeded
    }

    /**
     * 首次进入时查出本地记录并计算总大小：无记录时整首上传，子文件仅在需上传时计入
     */
    suspend fun computeSizes() {
        if (sizeComputed) return
        // The file name is the only bind argument. Only the first row is mapped, use closes the
        // cursor, and a null cursor leaves the record null.
        val record = database.db.rawQuery(strings.StringDecoder.i("", ""), arrayOf<Any?>(song.file.name))?.use { cursor ->
            if (cursor.moveToFirst()) CloudSongRecordMapper.fromCursor(cursor) else null
        }
        cloudRecord = record
        // With a record, the audio is not counted because only props are updated.
        val songBytes = if (record == null) song.file.length() else 0L
        val coverBytes = if (song.cover.needsUpload(
                cloudFileId = record?.coverFileId,
                cloudFileName = record?.coverFileName
            )) song.cover!!.file.length() else 0L
        val lyricBytes = if (song.lyric.needsUpload(
                cloudFileId = record?.lyricFileId,
                cloudFileName = record?.lyricFileName,
                cloudUpdateTime = record?.lyricUpdateTime
            )) song.lyric!!.file.length() else 0L
        // For example, with no record, a 4,000,000-byte file, a 200,000-byte cover that needs
        // upload and a lyric that does not, the total is 4,200,000.
        estimatedBytes = songBytes + coverBytes + lyricBytes
        sizeComputed = true
        if (DebugLog.isEnabled()) {
            LogWriter.write(
                'D',
                strings.StringDecoder.i("", ""),
                strings.StringDecoder.i("", "") + "$taskName${record != null}$estimatedBytes$songBytes$coverBytes$lyricBytes)",
                null
            )
        }
    }

    /**
     * 构造 props：封面/歌词按记录中的云端信息取得子文件引用
     */
    suspend fun buildProps(
        record: CloudSongRecord?,
        listener: BytesListener
    ): SongProps {
        // The cover passes a null cloudUpdateTime, while the lyric below passes the record's
        // lyricUpdateTime.
        val coverRef = song.cover?.fetchSubResource(
            kind = AttachmentKind.COVER,
            cloudFileId = record?.coverFileId,
            cloudFileName = record?.coverFileName,
            uploader = uploader,
            listener = listener,
            cloudUpdateTime = null,
        )
        val lyricRef = song.lyric?.fetchSubResource(
            kind = AttachmentKind.LYRIC,
            cloudFileId = record?.lyricFileId,
            cloudFileName = record?.lyricFileName,
            cloudUpdateTime = record?.lyricUpdateTime,
            uploader = uploader,
            listener = listener,
        )
        val props = SongProps.from(
            local = song,
            cover = coverRef,
            lyric = lyricRef
        )
        // 本地无歌词但记录中仍有歌词：沿用记录中的歌词字段
        if (song.lyric == null && record?.lyricFileId != null) {
            // Keeping the stored lyric fields stops a song with no local lyric from clearing them,
            // and it keeps propsChanged from seeing a difference on that ground alone.
            return props.copy(
                lyricFileId = record.lyricFileId,
                lyricFileName = record.lyricFileName,
                lyricSizeBytes = record.lyricSizeBytes,
                lyricUpdateTime = record.lyricUpdateTime
            )
        }
        return props
    }

    /**
     * 已有云端记录：更新元数据，本地已无封面时删除云端封面 → 返回最终 CloudSong
     */
    suspend fun uploadFiles(
        record: CloudSongRecord,
        props: SongProps,
        fileName: String
    ): CloudSong {
        if (DebugLog.isEnabled()) {
            LogWriter.write('D', strings.StringDecoder.i("", ""), strings.StringDecoder.i("", "") + record.cloudFileId, null)
        }
        // Props are updated before any cover deletion, so if this call throws, the cloud cover is
        // left in place.
        uploader.updateProps(record.cloudFileId, props)

        // Deletion happens only when the local cover is gone but the record still points to a
        // cloud cover.
        if (song.cover == null && record.coverFileId != null) {
            if (DebugLog.isEnabled()) {
                LogWriter.write('D', strings.StringDecoder.i("", ""), strings.StringDecoder.i("", "") + record.coverFileId, null)
            }
            val tag = strings.StringDecoder.i("", "")
            // 删除失败只记录，取消和整批致命错误照常抛出
            try {
                // The catch order matters: CancellationException and BatchFatalException must come
                // before the general Exception clause, or they would be logged and swallowed as
                // well.
                uploader.deleteFile(record.coverFileId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: BatchFatalException) {
                throw e
            } catch (e: Exception) {
                if (DebugLog.isEnabled()) {
                    LogWriter.write('D', tag, strings.StringDecoder.i("", "") + e.message, null)
                }
            }
        }

        // The result reuses the existing cloud file id, so the saved record keeps pointing to the
        // same cloud file.
        return CloudSong(
            fileId = record.cloudFileId,
            fileName = fileName,
            props = props
        )
    }

    /**
     * 上传完成后的收尾，不可取消
     */
    suspend fun uploadSong(
        cloudSong: CloudSong,
        fileName: String
    ) {
        if (DebugLog.isEnabled()) {
            LogWriter.write('D', strings.StringDecoder.i("", ""), "$fileName${strings.StringDecoder.i("", "")}${cloudSong.fileId}", null)
        }
        // NonCancellable makes sure the index row is written once the upload has succeeded, even
        // if cancellation arrives at this point.
        withContext(NonCancellable) {
            database.save(cloudSong)
        }
        if (DebugLog.isEnabled()) {
            LogWriter.write('D', strings.StringDecoder.i("", ""), "$fileName", null)
        }
    }

    /**
     * 上传前从文件中读取内嵌封面(APIC)
     */
    suspend fun prepareAndUpload(
        props: SongProps,
        listener: BytesListener?
    ): CloudSong {
        if (DebugLog.isEnabled()) {
            LogWriter.write('D', strings.StringDecoder.i("", ""), strings.StringDecoder.i("", "") + song.file.name, null)
        }
        val f = song.file
        val tag = CoverExtractor.TAG

        // MediaMetadataRetriever 读 front cover：无论成败都要 release。
        // getEmbeddedPicture 拿到的 byteArray 超 10MB 直接置 null
        val bytes: ByteArray? = if (!f.isFile) {
            null
        } else {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(f.absolutePath)
                val picture = retriever.embeddedPicture
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a 12 MB picture is dropped,
                // and the upload goes ahead without a cover.
                if (picture != null && picture.size > 10 * 1024 * 1024) {
                    if (DebugLog.isEnabled()) {
                        LogWriter.write(
                            'D',
                            tag,
                            strings.StringDecoder.i("", "") + picture.size + strings.StringDecoder.i("", "") + f.name + strings.StringDecoder.i("", ""),
                            null
                        )
                    }
                    null
                } else {
                    picture
                }
            } catch (e: Throwable) {
                if (DebugLog.isEnabled()) {
                    LogWriter.write('D', tag, strings.StringDecoder.i("", "") + f.name + strings.StringDecoder.i("", "") + e.message, null)
                }
                null
            } finally {
                // runCatching keeps an error from release from replacing the result already
                // chosen.
                runCatching { retriever.release() }
            }
        }

        // 压缩失败时不带封面
        val apicBytes: ByteArray? = bytes?.let { picture ->
            runCatching { CoverExtractor.compress(picture) }
                .onFailure { e ->
                    if (DebugLog.isEnabled()) {
                        LogWriter.write(
                            'D',
                            tag,
                            strings.StringDecoder.i("", "") + song.file.name + strings.StringDecoder.i("", "") + e.message,
                            null
                        )
                    }
                }
                .getOrNull()
        }

        if (DebugLog.isEnabled()) {
            LogWriter.write(
                'D',
                strings.StringDecoder.i("", ""),
                strings.StringDecoder.i("", "") + song.file.name + strings.StringDecoder.i("", "") +
                    (if (apicBytes != null) "${apicBytes.size}B" else strings.StringDecoder.i("", "")),
                null
            )
        }

        // throttle is passed here so the cancellation handler in execute can see how many bytes
        // were sent; apicBytes is null whenever extraction or compression failed.
        return uploader.upload(
            song.file,
            props,
            listener,
            throttle,
            apicBytes
        )
    }
}
