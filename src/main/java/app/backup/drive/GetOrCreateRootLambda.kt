/*
 * Resolves the root folder id. It first runs QueryFolderIdBlock on the IO dispatcher, falls back
 * to storage.findFileId, and caches the result on the storage.
 */
package app.backup.drive

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder

internal class GetOrCreateRootLambda(private val storage: DriveBackupStorage) {
    suspend fun run(): String? {
        val block = QueryFolderIdBlock(
            storage,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        )

        val fileId = withContext(Dispatchers.IO) { block() } ?:
            storage.findFileId(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // A null result is stored too, replacing any id cached earlier.
        return fileId.also { storage.rootFolderId = it }
    }
}
