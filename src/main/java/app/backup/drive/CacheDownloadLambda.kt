/*
 * Streams a Drive file's media content into a local cache file under the storage root, one chunk
 * at a time, and returns that file. Between chunks it checks whether the coroutine was cancelled,
 * and it reports each chunk's byte count to the progress listener. If the copy fails or is
 * cancelled, the partial file is deleted. Drive JSON errors are rethrown as app exceptions.
 */
package app.backup.drive

import app.backup.transfer.BytesListener
import app.backup.errors.toAppException
import app.backup.errors.toBatchFatal
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import strings.StringDecoder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

internal class CacheDownloadLambda(
    private val scope: CoroutineScope,
    private val storage: DriveBackupStorage,
    private val folderName: String,
    private val fileId: String,
    private val fileName: String,
    private val progress: BytesListener
) {
    suspend fun run(): File {
        // The directory combines the root, a decoded prefix, folderName and fileId, so two files
        // with the same name but different ids never overwrite each other.
        val destDir = File(storage.rootDir, StringDecoder.decode("", "") + folderName + "/" + fileId)
        // The result of mkdirs is ignored. If the directory can't be made, FileOutputStream throws
        // FileNotFoundException, which the IOException branch handles.
        destDir.mkdirs()
        val destFile = File(destDir, fileName)
        // This stays true until the copy has finished, so the finally block removes the partial
        // file on any exception, cancellation included.
        var deleteOnFailure = true

        try {
            val request = storage.drive.files().get(fileId)
            val inputStream = request.executeMediaAsInputStream()

            inputStream.use { input: InputStream ->
                FileOutputStream(destFile).use { output: FileOutputStream ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE * 32)
                    var bytesRead: Int

                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        // The CancellationException thrown here matches neither catch clause, but
                        // finally still deletes the file.
                        scope.coroutineContext.ensureActive()
                        output.write(buffer, 0, bytesRead)
                        // The listener gets the size of each chunk, not a running total.
                        progress.accumulate(bytesRead.toLong())
                    }
                }
            }

            deleteOnFailure = false
            return destFile
        } catch (error: GoogleJsonResponseException) {
            throw toAppException(error)
        } catch (error: IOException) {
            // When toBatchFatal returns null, the original IOException is rethrown unchanged.
            throw toBatchFatal(error) ?: error
        } finally {
            if (deleteOnFailure) {
                destFile.delete()
            }
        }
    }
}
