/*
 * Keeps backup attachments, songs and JSON metadata in Google Drive, under a root folder and named
 * subfolders. It also downloads Drive files into local folders under rootDir. Most suspend methods
 * first resolve the Drive id of the folder they need through getOrCreateFolderId. They then move
 * the blocking Drive call onto Dispatchers.IO, where a helper block or lambda does the work.
 * Folder ids are cached in idCache for the life of the object, and a per-name Mutex in mutexes
 * makes concurrent callers wait for one lookup. rootFolderId, guarded by mutex, holds the id of
 * the root folder.
 */
package app.backup.drive

import app.backup.transfer.BytesListener
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import dev.android.player.business.backup.model.AttachmentKind
import dev.android.player.business.backup.model.SongProps
import dev.android.player.business.backup.model.CloudSong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder
import java.io.File
import java.net.URLConnection
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Google Drive implementation of [AttachmentStore].
 */
class DriveBackupStorage(
    internal val drive: Drive,
    internal val rootDir: File,
) : AttachmentStore {

    /** Cache of folder name → Drive file ID. */
    private val idCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /** Cached Drive file ID of the backup root folder. */
    @Volatile internal var rootFolderId: String? = null

    /** Per-folder locks for safe concurrent folder creation. */
    private val mutexes: ConcurrentHashMap<String, Mutex> = ConcurrentHashMap()

    /** Mutex protecting [rootFolderId] initialization. */
    private val mutex = Mutex()

    /**
     * The folder id is looked up only when existingFileId is null. With an existing id,
     * uploadFileBlock gets a null folder. The folder lookup runs before the switch to IO because
     * getOrCreateFolderId suspends on its mutex and switches to IO itself.
     */
    override suspend fun uploadAttachment(
        kind: AttachmentKind,
        existingFileId: String?,
        file: File,
        onPartBytes: BytesListener,
    ): Any? {
        val preResolvedFolderId = if (existingFileId == null) {
            getOrCreateFolderId(kind.folderName)
        } else {
            null
        }
        // The type is guessed from the extension: "a.jpg" gives "image/jpeg". An extension the JDK
        // table does not know gives null, which becomes "application/octet-stream".
        val mimeType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        return withContext(Dispatchers.IO) {
            uploadFileBlock(mimeType, file, existingFileId, this@DriveBackupStorage, onPartBytes, preResolvedFolderId)
        }
    }

    /**
     * Resolves the kind's folder, creating it if needed, even though the call removes an
     * attachment. Then it hands the name and the folder id to updateAttachmentBlock on IO.
     */
    override suspend fun deleteAttachment(kind: AttachmentKind, name: String): Any? {
        val folderId = getOrCreateFolderId(kind.folderName)
        return withContext(Dispatchers.IO) {
            updateAttachmentBlock(name, folderId)
        }
    }

    /**
     * getOrCreateFolderId calls this as its fallback and passes the root folder id as kind.
     */
    internal suspend fun findFileId(folderName: String, kind: String): String = withContext(Dispatchers.IO) {
        findFileBlock(folderName, kind)
    }

    /** Downloads the Drive file [fileId] of [kind] into a file named [name] under [rootDir]; the bytes are counted on [listener]. */
    suspend fun downloadTo(kind: AttachmentKind, fileId: String, name: String, listener: BytesListener): File =
        downloadFile(kind.folderName, fileId, name, listener)

    /** The same download as [downloadTo], under the name the playlist restore calls it. */
    suspend fun uploadFile(kind: AttachmentKind, fileId: String, fileName: String, progressListener: BytesListener): File =
        downloadTo(kind, fileId, fileName, progressListener)

    /** Downloads the Drive file [fileId] into [rootDir]/[folderName]/[name]; the bytes are counted on [listener]. */
    suspend fun downloadFile(folderName: String, fileId: String, name: String, listener: BytesListener): File =
        withContext(Dispatchers.IO) {
            val dir = File(rootDir, folderName)
            // The mkdirs result is ignored, so an existing directory is fine.
            dir.mkdirs()
            // outputStream() truncates any earlier file of the same name. If the download throws,
            // use still closes the stream and the exception propagates.
            val target = File(dir, name)
            target.outputStream().use { out ->
                val counting = object : java.io.FilterOutputStream(out) {
                    // Counts one byte for each single-byte write.
                    override fun write(b: Int) {
                        out.write(b)
                        listener.accumulate(1L)
                    }

                    // Writes straight to out. FilterOutputStream's default bulk write would loop
                    // through write(Int), so without this override each byte would be counted
                    // twice.
                    override fun write(b: ByteArray, off: Int, len: Int) {
                        out.write(b, off, len)
                        listener.accumulate(len.toLong())
                    }
                }
                drive.files().get(fileId).executeMediaAndDownloadTo(counting)
                // Pushes any bytes still buffered before use closes the stream.
                counting.flush()
            }
            target
        }

    /** The Drive file ids in the attachment folder of [kind]. */
    suspend fun listAttachments(kind: AttachmentKind): Set<String> = withContext(Dispatchers.IO) {
        // Runs on IO and returns whatever set the lambda builds.
        ListAttachmentsLambda(this@DriveBackupStorage, kind).run()
    }

    suspend fun deleteFile(drive: String?) {
        // A null id returns at once without a Drive call. Inside this method the parameter drive
        // hides the drive property.
        if (drive == null) return
        withContext(Dispatchers.IO) {
            deleteFileBlock(drive)
        }
    }

    suspend fun uploadIntoFolder(
        fileList: AttachmentKind,
        fileName: String,
        mimeType: String,
        onProgress: BytesListener,
    ): Any? {
        // No Drive lookup happens here. The kind's folderName string goes to uploadIntoFolderBlock
        // unchanged.
        val folderId = fileList.folderName
        return withContext(Dispatchers.IO) {
            uploadIntoFolderBlock(folderId, fileName, mimeType, onProgress)
        }
    }

    suspend fun createFolder(metadata: String): String {
        return withContext(Dispatchers.IO) {
            PlaylistDownloadLambda(this@DriveBackupStorage, metadata).run()
        }
    }

    suspend fun trashFiles(driveFileIds: Set<String>): Any? {
        // An empty set returns at once, with no folder lookup and no Drive call.
        if (driveFileIds.isEmpty()) return emptyList<Nothing>()
        val songFolderId = getOrCreateFolderId(SONGS_FOLDER)
        // Each id is escaped and the results are joined with no separator: ids "a" and "b" give
        // "ab".
        val driveFileIds = driveFileIds.joinToString("") { driveFileId -> escapeQuery(driveFileId) }
        return withContext(Dispatchers.IO) {
            trashFilesBlock(driveFileIds, songFolderId)
        }
    }

    /**
     * Gets or creates a folder by name, with caching.
     *
     * Uses per-folder mutexes to prevent concurrent creation of the same folder.
     */
    internal suspend fun getOrCreateFolderId(name: String): String {
        // Check cache first
        idCache[name]?.let { return it }

        // Per-folder mutex for safe concurrent creation
        val perFolderMutex = mutexes.computeIfAbsent(name) { Mutex() }
        // Locking per name lets different folders resolve in parallel. The second cache check
        // below makes a coroutine that waited on the lock reuse the id the first holder stored, so
        // each name is looked up once.
        perFolderMutex.withLock {
            // Double-check cache after acquiring lock
            idCache[name]?.let { return it }

            val rootId = resolveRootFolderId()
            // A null result from QueryFolderIdBlock falls back to findFileId with the root id.
            // That call switches to IO by itself.
            val folderId = withContext(Dispatchers.IO) {
                QueryFolderIdBlock(this@DriveBackupStorage, name, rootId)()
            } ?: findFileId(name, rootId)
            // Entries are never evicted, so a folder id stays cached for the life of the object.
            idCache[name] = folderId
            return folderId
        }
    }

    /** Resolves the root backup folder, creating it if necessary. */
    private suspend fun resolveRootFolderId(): String {
        rootFolderId?.let { return it }
        // The same double-checked pattern as for subfolders, with one mutex for the root.
        mutex.withLock {
            rootFolderId?.let { return it }
            // The !! throws NullPointerException if the lambda returns null.
            val id = GetOrCreateRootLambda(this@DriveBackupStorage).run()!!
            return id
        }
    }

    suspend fun uploadJson(driveFolder: String?, driveName: String?, jsonName: String, json: Map<String, Any?>): String {
        // The uploaded bytes come from the jsonName string. They are wrapped with JSON_MIME_TYPE
        // as the content type.
        val content = jsonName.toByteArray()
        val jsonMimeType = ByteArrayContent(JSON_MIME_TYPE, content)
        // The metadata folder is resolved only when no driveFolder is given. Otherwise null is
        // passed on.
        val folderId = if (driveFolder == null) getOrCreateFolderId(METADATA_FOLDER) else null
        return withContext(Dispatchers.IO) {
            uploadJsonBlock(driveFolder, this@DriveBackupStorage, jsonMimeType, json, driveName, folderId)
        }
    }

    suspend fun uploadSong(
        file: File,
        props: SongProps,
        onPartBytes: BytesListener,
        onTotalBytes: UploadProgress,
        name: ByteArray?,
    ): CloudSong {
        val songFolderId = getOrCreateFolderId(SONGS_FOLDER)
        // An extension the JDK table does not know falls back to "audio/mpeg".
        val contentType = URLConnection.guessContentTypeFromName(file.name) ?: "audio/mpeg"
        return withContext(Dispatchers.IO) {
            uploadSongBlock(file, this@DriveBackupStorage, contentType, onPartBytes, onTotalBytes, props, songFolderId, name)
        }
    }

    /** Uploads a song file with its tags as properties and [coverImage] as its thumbnail. */
    suspend fun upload(
        file: File,
        props: SongProps,
        listener: BytesListener?,
        progress: UploadProgress,
        coverImage: ByteArray?,
    ): CloudSong = uploadSong(
        file, props,
        listener ?: BytesListener(java.util.concurrent.atomic.AtomicLong(), java.util.concurrent.atomic.AtomicBoolean(), file.name),
        progress, coverImage,
    )

    /** Writes [props] as the properties of the song file [fileId]. */
    suspend fun updateProps(fileId: String, props: SongProps) = withContext(Dispatchers.IO) {
        UpdateSongMetaBlock(this@DriveBackupStorage, fileId, props)()
    }

    /** Whether the songs folder holds a file named [fileName], i.e. an upload cut off at its end did arrive. */
    suspend fun confirmUpload(fileName: String): Boolean {
        val folderId = getOrCreateFolderId(SONGS_FOLDER)
        return withContext(Dispatchers.IO) {
            // The name is quoted for the query, and any match at all counts as arrived.
            FindSongsByNamesLambda(this@DriveBackupStorage, DriveQueries.quotedTerm(fileName), folderId).run().isNotEmpty()
        }
    }

    /**
     * Not a suspend function, so each delete runs on the caller's thread. runCatching swallows
     * each failure, which lets the remaining ids still be tried. A duplicate id is deleted twice.
     */
    fun deleteFileList(uploadKeys: List<String>) {
        if (uploadKeys.isNotEmpty()) {
            // The count of ids is logged only when the probe is available.
            if (RuntimeProbe.isAvailable()) {
                Logger2.instance.log('W', LOG_TAG, "${StringDecoder.decode("", "")}${uploadKeys.size}", null)
            }
            for (driveFileId in uploadKeys) {
                runCatching { drive.files().delete(driveFileId).execute() }
            }
        }
    }

    suspend fun loadFileIdMap(allIds: LinkedHashSet<String>): Map<String, String> {
        val coverFolderId = try {
            getOrCreateFolderId(AttachmentKind.COVER.folderName)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return emptyMap()
        }

        // A LinkedHashMap keeps entries in the order QueryCoverLinksBlock inserts them.
        val idMap = LinkedHashMap<String, String>()

        withContext(Dispatchers.IO) {
            QueryCoverLinksBlock(allIds, coverFolderId, this@DriveBackupStorage, idMap)(this)
        }

        return idMap
    }

    /**
     * These values are decoded once, when the class is initialized.
     */
    companion object {
        private val LOG_TAG = StringDecoder.decode("", "")
        val SONGS_FOLDER = StringDecoder.decode("", "")
        private val METADATA_FOLDER = StringDecoder.decode("", "")
        private val JSON_MIME_TYPE = StringDecoder.decode("", "")

        fun configureUpload(
            upload: MediaHttpUploader,
            scope: CoroutineScope,
            onPartBytes: BytesListener,
            request: UploadProgress?,
        ) {
            // MINIMUM_CHUNK_SIZE is 256 KiB, so each chunk is 512 KiB.
            upload.setChunkSize(MediaHttpUploader.MINIMUM_CHUNK_SIZE * 2)
            if (request != null) {
                // total becomes -1 when the uploader has no media content.
                request.total = upload.mediaContent?.length ?: -1L
            }
            // A LongRef, starting at 0, that the progress listener shares across its calls.
            val Close = Ref.LongRef()
            upload.setProgressListener(createProgressListener(request, scope, Close, onPartBytes))
        }

        /**
         * Two literal replacements run in sequence, so the second also sees any text the first
         * produced.
         */
        internal fun escapeQuery(s: String): String =
            s.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
