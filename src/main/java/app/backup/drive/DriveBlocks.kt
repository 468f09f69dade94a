package app.backup.drive

import app.backup.transfer.BytesListener
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.AbstractInputStreamContent
import com.google.api.client.http.FileContent
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.SongProps
import dev.android.player.business.backup.model.SubResourceRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.io.File
import kotlin.jvm.internal.Ref
import com.google.api.services.drive.model.File as DriveFile

// The Drive calls behind DriveBackupStorage. They block: DriveBackupStorage runs them on Dispatchers.IO.

private const val FOLDER_MIME_TYPE = "application/vnd.google-apps.folder"
private const val REF_FIELDS = "id, name, size"
private const val SONG_FIELDS = "id, name, size, properties, thumbnailLink"

/** Uploads [file] as a new file in [folderId], or as new content of [existingFileId]. */
internal suspend fun uploadFileBlock(
    mimeType: String,
    file: File,
    existingFileId: String?,
    storage: DriveBackupStorage,
    onPartBytes: BytesListener,
    folderId: String?,
): SubResourceRef {
    val content = FileContent(mimeType, file)
    val request = if (existingFileId != null) {
        storage.drive.files().update(existingFileId, DriveFile(), content)
    } else {
        storage.drive.files().create(DriveFile().setName(file.name).setParents(listOfNotNull(folderId)), content)
    }
    request.setFields(REF_FIELDS)
    DriveBackupStorage.configureUpload(request.mediaHttpUploader, CoroutineScope(currentCoroutineContext()), onPartBytes, null)
    val uploaded = request.execute()
    return SubResourceRef(uploaded.id, uploaded.name ?: file.name, uploaded.getSize() ?: file.length())
}

/** Deletes the files called [name] in [folderId]. */
internal fun DriveBackupStorage.updateAttachmentBlock(name: String, folderId: String) {
    val query = "name = '" + DriveBackupStorage.escapeQuery(name) + "' and '" + folderId + "' in parents and trashed = false"
    drive.files().list().setQ(query).setFields("files(id)").execute().files.orEmpty()
        .forEach { drive.files().delete(it.id).execute() }
}

/** Creates the folder [folderName] in [parentId] and returns its id. */
internal fun DriveBackupStorage.findFileBlock(folderName: String, parentId: String): String {
    val folder = DriveFile().setName(folderName).setMimeType(FOLDER_MIME_TYPE)
    if (parentId.isNotEmpty()) folder.parents = listOf(parentId)
    return drive.files().create(folder).setFields("id").execute().id
}

internal fun DriveBackupStorage.deleteFileBlock(fileId: String) {
    drive.files().delete(fileId).execute()
}

/** Creates an empty file [fileName] in [folderId] and returns its id. */
internal fun DriveBackupStorage.uploadIntoFolderBlock(
    folderId: String,
    fileName: String,
    mimeType: String,
    onProgress: BytesListener,
): String {
    val metadata = DriveFile().setName(fileName).setMimeType(mimeType).setParents(listOf(folderId))
    return drive.files().create(metadata).setFields("id").execute().id
}

/** Moves the files of [folderId] that match [query] to the Drive trash; returns their ids. */
internal fun DriveBackupStorage.trashFilesBlock(query: String, folderId: String): List<String> {
    val files = drive.files().list()
        .setQ("'" + folderId + "' in parents and trashed = false" + if (query.isEmpty()) "" else " and ($query)")
        .setFields("files(id)")
        .execute().files.orEmpty()
    files.forEach { drive.files().update(it.id, DriveFile().setTrashed(true)).execute() }
    return files.map { it.id }
}

/** Writes a JSON file: new in [folderId] named [name], or as new content of [existingFileId]. */
internal fun uploadJsonBlock(
    existingFileId: String?,
    storage: DriveBackupStorage,
    content: AbstractInputStreamContent,
    properties: Map<String, Any?>,
    name: String?,
    folderId: String?,
): String {
    val metadata = DriveFile().setProperties(properties.mapValues { it.value?.toString() })
    val request = if (existingFileId != null) {
        storage.drive.files().update(existingFileId, metadata, content)
    } else {
        storage.drive.files().create(metadata.setName(name).setParents(listOfNotNull(folderId)), content)
    }
    return request.setFields("id").execute().id
}

/** Uploads a song with its tags as file properties and its embedded cover as the Drive thumbnail. */
internal suspend fun uploadSongBlock(
    file: File,
    storage: DriveBackupStorage,
    contentType: String,
    onPartBytes: BytesListener,
    onTotalBytes: UploadProgress,
    props: SongProps,
    folderId: String,
    coverImage: ByteArray?,
): CloudSong {
    val metadata = DriveFile().setName(file.name).setParents(listOf(folderId)).setProperties(props.toMap())
    if (coverImage != null) {
        val thumbnail = DriveFile.ContentHints.Thumbnail().encodeImage(coverImage).setMimeType("image/jpeg")
        metadata.contentHints = DriveFile.ContentHints().setThumbnail(thumbnail)
    }
    val request = storage.drive.files().create(metadata, FileContent(contentType, file)).setFields(SONG_FIELDS)
    DriveBackupStorage.configureUpload(request.mediaHttpUploader, CoroutineScope(currentCoroutineContext()), onPartBytes, onTotalBytes)
    val uploaded = request.execute()
    return CloudSong(
        fileId = uploaded.id,
        fileName = uploaded.name ?: file.name,
        props = props,
        sizeBytes = uploaded.getSize() ?: file.length(),
        thumbnailLink = uploaded.thumbnailLink,
    )
}

/**
 * Reports each uploaded chunk to [onPartBytes] and [progress]; stops the upload once [scope] is
 * cancelled.
 */
internal fun createProgressListener(
    progress: UploadProgress?,
    scope: CoroutineScope,
    lastBytes: Ref.LongRef,
    onPartBytes: BytesListener,
): MediaHttpUploaderProgressListener = MediaHttpUploaderProgressListener { uploader: MediaHttpUploader ->
    scope.coroutineContext.ensureActive()
    val sent = uploader.numBytesUploaded
    onPartBytes.accumulate(sent - lastBytes.element)
    lastBytes.element = sent
    progress?.sent = sent
}
