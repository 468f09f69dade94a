/*
 * Finds playlists whose cached song-name list is absent or whose digest no longer matches the
 * playlist's songsHash. It then fetches those lists on the IO dispatcher, with no more than four
 * fetches at once. When no playlist is stale, it logs the playlist count and returns early.
 * Otherwise it logs the stale count, waits for every fetch and logs completion, and it discards
 * the fetched lists here.
 */
package app.cloud.index

import app.cache.ConcurrentCache
import app.crypto.SongListHasher
import logging.Logger as LogSettings
import logging.Logger as MessageRouter
import dev.android.player.business.backup.model.CloudPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import strings.StringDecoder

class RefreshSongFileNamesLambda(
    private val playlists: List<CloudPlaylist>,
    private val cloudIndex: CloudIndex
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Playlists whose cached song list is missing or no longer matches the stored hash
        val missing = playlists.filter { playlist ->
            val lookup: List<String>? = ConcurrentCache.lookup(playlist.uuid)
            lookup == null ||
                (playlist.songsHash != null && SongListHasher.digestSongNames(lookup) != playlist.songsHash)
        }
        if (missing.isEmpty()) {
            val tag = StringDecoder.decode("", "")
            if (LogSettings.isEnabled()) {
                MessageRouter.log('D', tag, StringDecoder.decode("", "") + playlists.size + "", null)
            }
            return
        }
        val tag = StringDecoder.decode("", "")
        if (LogSettings.isEnabled()) {
            MessageRouter.log('D', tag, StringDecoder.decode("", "") + missing.size, null)
        }
        // One semaphore is shared by every fetch in this call, so ten stale playlists run as at
        // most four fetches at a time.
        val semaphore = Semaphore(4)
        missing.map { playlist ->
            scope.async(Dispatchers.IO) { PlaylistFetchLambda(semaphore, cloudIndex, playlist)() }
        }.awaitAll()
        val doneTag = StringDecoder.decode("", "")
        if (LogSettings.isEnabled()) {
            MessageRouter.log('D', doneTag, StringDecoder.decode("", ""), null)
        }
    }
}
