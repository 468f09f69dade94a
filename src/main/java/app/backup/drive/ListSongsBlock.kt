/*
 * Lists backed-up songs and fills in their cover thumbnails. The songs folder id is resolved
 * first. The cover folder lookup then runs alongside the raw song fetch, both on IO. Its Result is
 * awaited but never inspected, so a failure there does not stop the listing.
 */
package app.backup.drive

import strings.StringDecoder
import dev.android.player.business.backup.model.CloudSong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class ListSongsBlock(private val storage: DriveBackupStorage) {

    suspend operator fun invoke(scope: CoroutineScope): List<CloudSong> {
        val folderId = storage.getOrCreateFolderId(StringDecoder.decode("", ""))
        val warmupCoversDeferred = scope.async(Dispatchers.IO) {
            CoverPrewarmBlock(storage).invoke()
        }
        val rawSongs = withContext(Dispatchers.IO) {
            RawSongFetchBlock(storage, folderId).invoke()
        }
        warmupCoversDeferred.await()

        // The LinkedHashSet drops repeated cover names, so each name is looked up only once.
        val missingCoverFileNames = LinkedHashSet<String>()
        rawSongs.forEach { song -> song.props.coverFileName?.let(missingCoverFileNames::add) }

        val coverIds = if (missingCoverFileNames.isEmpty()) {
            emptyMap()
        } else {
            storage.loadFileIdMap(missingCoverFileNames)
        }

        // A song with no cover name, or with no entry in the map, is returned unchanged.
        return rawSongs.map { song ->
            val thumb = song.props.coverFileName?.let(coverIds::get)
            thumb?.let {
                song.copy(song.fileId, song.fileName, song.props, song.sizeBytes, it)
            } ?: song
        }
    }
}
