/*
 * Restores one backed-up song from cloud storage onto the device, together with its cover and
 * lyric attachments. estimatedBytes looks up the local copy once and caches both that copy and a
 * byte total, and execute reuses the same cached lookup. execute handles the cover, then the
 * lyric, then the song body, and downloads only what differs from the local copy. Results go into
 * the sink's pending maps and list instead of being applied here. A 404 on an attachment is logged
 * and skipped, other errors propagate, and the result is Succeeded when anything was staged and
 * Skipped otherwise.
 */
package app.backup.service

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.backup.drive.DriveBackupStorage
import app.backup3.LocalRestoreSink
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import dev.android.player.business.backup.model.AttachmentKind
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.LocalSong
import dev.android.player.business.backup.model.TaskResult
import dev.android.player.business.backup.model.differs
import runtime.probe.Logger2
import app.typeface.SharedHelpers as SharedUtils
import strings.StringDecoder
import app.backup.transfer.BytesListener as TaskContext
import java.io.File
import java.io.FileInputStream
import java.util.Locale

/**
 * The cloud fileName is handed to SyncTask and is also the key for the local lookup and for most
 * entries in the sink's pending collections.
 */
class RestoreSongTask(
    private val cloudSong: CloudSong,
    private val downloader: DriveBackupStorage,
    private val sink: LocalRestoreSink,
    priority: Int,
    deps: List<String>,
) : SyncTask(deps, priority, cloudSong.fileName, 0) {

    companion object {
        private const val TAG = "RestoreSongTask"
        private const val SINK_TAG = "LocalRestoreSinkImpl"
    }

    /**
     * Holds the local copy found by measureBytes, or null when the device has no song with this
     * fileName; execute uses it as the starting state for every decision it makes.
     */
    private var localSong: LocalSong? = null

    private var sizeEstimate: Long = 0L

    /**
     * Makes the lookup run once per task, so estimatedBytes and execute see the same snapshot even
     * if local files change between the two calls.
     */
    private var measured = false

    override suspend fun estimatedBytes(): Long {
        measureBytes()
        return sizeEstimate
    }

    /**
     * Counts only the bytes execute would actually download. Example: with no local song,
     * sizeBytes 5000, and a cover of 200 and a lyric of 30 that both have file ids, the total is
     * 5230. With a local song whose cover name matches and whose lyric name matches with no cloud
     * update time, the total is 0.
     */
    private suspend fun measureBytes() {
        if (measured) return
        val existing = sink.findLocalSong(cloudSong.fileName)
        localSong = existing
        // The song body is skipped when a local copy exists, and a negative cloud size is clamped
        // to 0 so it cannot lower the total.
        val songBytes = if (existing != null) 0L else cloudSong.sizeBytes.coerceAtLeast(0L)
        val coverBytes = when (cloudSong.props.coverFileName) {
            null -> 0L
            // A cover whose name matches the local cover costs nothing. A cover without a file id
            // also counts as 0, because execute will not download it.
            existing?.cover?.fileName -> 0L
            else -> if (cloudSong.props.coverFileId != null) (cloudSong.props.coverSizeBytes ?: 0L) else 0L
        }
        val lyricBytes = when {
            cloudSong.props.lyricFileName == null -> 0L
            cloudSong.props.lyricFileId == null -> 0L
            // A lyric counts as unchanged when the names match and the cloud has no update time or
            // the same one. This is the same test execute applies to the lyric.
            cloudSong.props.lyricFileName == existing?.lyric?.fileName &&
                (cloudSong.props.lyricUpdateTime == null || cloudSong.props.lyricUpdateTime == existing?.lyric?.updateTime) -> 0L
            else -> cloudSong.props.lyricSizeBytes ?: 0L
        }
        sizeEstimate = songBytes + coverBytes + lyricBytes
        measured = true
        val tag = StringDecoder.decode("", "")
        if (SharedUtils.isDebug) {
            Logger2.log('D', tag, buildString {
                append(StringDecoder.decode("", ""))
                append(cloudSong.fileName)
                append(StringDecoder.decode("", ""))
                append(existing != null)
                append("")
                append("")
                append(sizeEstimate)
                append("")
                append("")
                append(songBytes)
                append("")
                append("")
                append(coverBytes)
                append("")
                append("")
                append(lyricBytes)
                append(')')
            }, null)
        }
    }

    /**
     * Each step sets didAnything only when it downloads, clears or stages something, and that flag
     * alone picks the returned result.
     */
    override suspend fun execute(ctx: TaskContext): TaskResult {
        measureBytes()
        val songFileName = cloudSong.fileName
        var didAnything = false

        // The snapshot taken by measureBytes is used here, so estimate and work always agree on
        // what exists locally.
        val localAtStart = localSong

        val cloudCover = cloudSong.props.coverFileName
        val cloudCoverFileId = cloudSong.props.coverFileId
        val localCoverAtStart = localAtStart?.cover
        // A download needs both a name and a file id. If either is missing and a local cover
        // exists, the local cover is cleared instead.
        if (cloudCover != null && cloudCoverFileId != null) {
            // The cover is compared by file name only, so a changed cover file with the same name
            // is not fetched again.
            if (cloudCover != localCoverAtStart?.fileName) {
                if (SharedUtils.isDebug) {
                    Logger2.log('D', TAG, "[ACTION] download cover $cloudCover", null)
                }
                // The failure is captured so a 404 can be told apart from other errors; anything
                // that is not a 404 is rethrown.
                val result = runCatching {
                    downloader.downloadTo(AttachmentKind.COVER, cloudCoverFileId, cloudCover, ctx)
                }
                result.getOrNull()?.let { tmp ->
                    val targetFile = File(sink.coverDir, tmp.name)
                    LocalRestoreSink.moveFile(tmp, targetFile)
                    sink.pendingCovers[songFileName] = Uri.fromFile(targetFile).toString()
                    if (SharedUtils.isDebug) {
                        Logger2.log(
                            'D',
                            SINK_TAG,
                            "[SET-COVER] " + songFileName + "" + targetFile + " (pending cover)",
                            null
                        )
                    }
                    didAnything = true
                }
                result.exceptionOrNull()?.let { ex ->
                    val http = ex as? GoogleJsonResponseException
                    // A missing cloud attachment is skipped without setting didAnything, so it
                    // alone never makes the task Succeeded.
                    if (http?.statusCode == 404) {
                        if (SharedUtils.isDebug) {
                            Logger2.log(
                                'W',
                                TAG,
                                "[SOFT-FAIL] cover download 404 skipped fileName=$songFileName coverFileId=$cloudCoverFileId coverName=$cloudCover",
                                null
                            )
                        }
                    } else {
                        throw ex
                    }
                }
            }
        } else if (localCoverAtStart != null) {
            if (SharedUtils.isDebug) {
                Logger2.log('D', TAG, "[ACTION] clear local cover ${localCoverAtStart.fileName}", null)
            }
            // The local cover's file is passed so the sink can remove it along with the song's
            // cover reference.
            sink.clearCover(songFileName, localCoverAtStart.file)
            didAnything = true
        }

        val cloudLyric = cloudSong.props.lyricFileName
        val cloudLyricFileId = cloudSong.props.lyricFileId
        val localLyricAtStart = localAtStart?.lyric
        val cloudLyricUpdate = cloudSong.props.lyricUpdateTime
        when {
            // Unlike the cover, a lyric that is absent from the cloud leaves the local lyric
            // untouched.
            cloudLyric == null || cloudLyricFileId == null -> {
                if (SharedUtils.isDebug) {
                    Logger2.log('D', TAG, "[SKIP] cloud has no lyric, keep local lyric as-is", null)
                }
            }
            cloudLyric == localLyricAtStart?.fileName &&
                (cloudLyricUpdate == null || cloudLyricUpdate == localLyricAtStart?.updateTime) -> Unit
            else -> {
                if (SharedUtils.isDebug) {
                    Logger2.log('D', TAG, "[ACTION] download lyric $cloudLyric", null)
                }
                val result = runCatching {
                    downloader.downloadTo(AttachmentKind.LYRIC, cloudLyricFileId, cloudLyric, ctx)
                }
                result.getOrNull()?.let { tmp ->
                    sink.restoreLyric(tmp, cloudSong.props, songFileName)
                    didAnything = true
                }
                result.exceptionOrNull()?.let { ex ->
                    val http = ex as? GoogleJsonResponseException
                    if (http?.statusCode == 404) {
                        if (SharedUtils.isDebug) {
                            Logger2.log(
                                'W',
                                TAG,
                                "[SOFT-FAIL] lyric download 404 skipped fileName=$songFileName lyricFileId=$cloudLyricFileId lyricName=$cloudLyric",
                                null
                            )
                        }
                    } else {
                        throw ex
                    }
                }
            }
        }

        // An existing song never has its audio downloaded again; only metadata that differs is
        // staged.
        if (localAtStart != null) {
            if (localAtStart.differs(cloudSong.props)) {
                if (SharedUtils.isDebug) {
                    Logger2.log('D', TAG, "[ACTION] metadata-only update $songFileName", null)
                }
                // The staged props replace any earlier entry for the same song fileName.
                sink.pendingProps[songFileName] = cloudSong.props
                if (SharedUtils.isDebug) {
                    Logger2.log('D', SINK_TAG, "[UPDATE-FIELDS] $songFileName entered pending, await batch flush", null)
                }
                didAnything = true
            }
        } else {
            if (SharedUtils.isDebug) {
                Logger2.log('D', TAG, "[ACTION] fresh download $songFileName", null)
            }
            // This download is not wrapped, so any failure, including a 404, fails the whole task.
            val tmp = downloader.downloadFile(
                DriveBackupStorage.SONGS_FOLDER, cloudSong.fileId, songFileName, ctx,
            )
            val props = cloudSong.props
            // Android 10+ publishes the song through MediaStore, older versions move it into the music folder.
            val targetFile = if (Build.VERSION.SDK_INT >= 29) {
                val context = sink.context
                val resolver = context.contentResolver
                // The extension is lowercased and is empty when the name has no dot. An unknown
                // extension falls back to a decoded default type.
                val extension = tmp.name.substringAfterLast('.', "").lowercase(Locale.ROOT)
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    ?: StringDecoder.decode("", "")
                // The entry is inserted with one field set to 1, and after the bytes are written
                // it is updated with that field set to 0.
                val values = ContentValues()
                values.put(StringDecoder.decode("", ""), tmp.name)
                values.put(StringDecoder.decode("", ""), mimeType)
                values.put(StringDecoder.decode("", ""), Environment.DIRECTORY_MUSIC + StringDecoder.decode("", ""))
                values.put(StringDecoder.decode("", ""), 1)
                // A null insert result aborts the restore before any bytes are copied.
                val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IllegalStateException(StringDecoder.decode("", "") + tmp.name)
                try {
                    val output = resolver.openOutputStream(uri)
                        ?: throw IllegalStateException(StringDecoder.decode("", "") + uri)
                    output.use { out ->
                        FileInputStream(tmp).use { input -> input.copyTo(out) }
                    }
                    val published = ContentValues()
                    published.put(StringDecoder.decode("", ""), 0)
                    resolver.update(uri, published, null, null)
                    val projection = arrayOf(StringDecoder.decode("", ""))
                    // A single column is read back from the new row and used as the path of the
                    // stored file.
                    val storedPath = context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) cursor.getString(0) else null
                    } ?: throw IllegalStateException(StringDecoder.decode("", "") + uri)
                    // The temp file is deleted only after publishing and the path lookup both
                    // succeed.
                    tmp.delete()
                    File(storedPath)
                } catch (e: Throwable) {
                    // On any failure the inserted row is removed, with delete errors ignored, and
                    // the original error is rethrown. The temp file is left in place.
                    runCatching { resolver.delete(uri, null, null) }
                    throw e
                }
            } else {
                // Before API 29 the temp file is moved into musicDir under its own name.
                val target = File(sink.musicDir, tmp.name)
                LocalRestoreSink.moveFile(tmp, target)
                target
            }
            if (SharedUtils.isDebug) {
                Logger2.log(
                    'D',
                    SINK_TAG,
                    "[INSERT] " + targetFile + "  size=" + targetFile.length() + "B (pending sync)",
                    null
                )
            }
            // The insert is recorded by absolute path. Its props are keyed by the downloaded
            // file's name, not by the cloud fileName.
            sink.pendingInserts.add(targetFile.absolutePath)
            sink.pendingProps[tmp.name] = props
            didAnything = true
        }

        // Succeeded if anything was staged, cleared or downloaded; Skipped when the local copy
        // already matched the cloud or every attachment download returned a 404.
        return if (didAnything) {
            if (SharedUtils.isDebug) {
                Logger2.log('D', TAG, "[DONE] $songFileName \u2192 Succeeded", null)
            }
            TaskResult.Succeeded
        } else {
            if (SharedUtils.isDebug) {
                Logger2.log('D', TAG, "[SKIP] $songFileName matches cloud", null)
            }
            TaskResult.Skipped
        }
    }
}
