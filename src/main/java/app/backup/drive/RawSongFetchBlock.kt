/*
 * Lists the song files in one folder across all result pages and keeps one file per name. Each
 * file becomes a CloudSong, and the newest copy of each name is kept. The other copies are deleted
 * only after paging ends, so an error while listing deletes nothing.
 */
package app.backup.drive

import strings.StringDecoder
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.SongProps

internal class RawSongFetchBlock(
    private val storage: DriveBackupStorage,
    private val folderId: String,
) {

    suspend operator fun invoke(): List<CloudSong> {
        val songsByFileName = mutableMapOf<String, CloudSong>()
        val canonicalModified = mutableMapOf<String, Long>()
        val duplicates = mutableListOf<String>()

        var pageToken: String? = null
        // The loop runs at least once and stops when a response has no next page token.
        do {
            val response = storage.drive.files().list()
                .setQ("'" + folderId + StringDecoder.decode("", ""))
                .setSpaces(StringDecoder.decode("", ""))
                .setFields(
                    StringDecoder.decode(
                        "",
                        "",
                    ),
                )
                .apply { pageToken?.let(::setPageToken) }
                .execute()

            // Keeps the most recently modified file per name; the other copies are collected for deletion.
            for (file in response.files.orEmpty()) {
                val parsed = CloudSong(
                    fileId = file.id,
                    fileName = file.name,
                    props = SongProps.fromMap(file.properties.orEmpty()),
                    sizeBytes = file.getSize()?.toLong() ?: -1L,
                    thumbnailLink = file.thumbnailLink,
                )
                // A missing modified time counts as 0, so any copy with a time replaces it.
                val modifiedMillis = file.modifiedTime?.value ?: 0L
                val current = songsByFileName[parsed.fileName]
                if (current == null) {
                    songsByFileName[parsed.fileName] = parsed
                    canonicalModified[parsed.fileName] = modifiedMillis
                } else {
                    val knownModifiedMillis = canonicalModified[parsed.fileName] ?: 0L
                    // The comparison is strict, so on a tie the copy seen first stays and the
                    // later one is deleted. For example, copies modified at 100 and then 200 keep
                    // the second and delete the first.
                    if (modifiedMillis > knownModifiedMillis) {
                        duplicates += current.fileId
                        songsByFileName[parsed.fileName] = parsed
                        canonicalModified[parsed.fileName] = modifiedMillis
                    } else {
                        duplicates += parsed.fileId
                    }
                }
            }
            pageToken = response.nextPageToken
        } while (pageToken != null)

        storage.deleteFileList(duplicates)
        // The order follows the first appearance of each name, because replacing a map value keeps
        // its position.
        return songsByFileName.values.toList()
    }
}
