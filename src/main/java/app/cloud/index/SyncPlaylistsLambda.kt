/*
 * Trims stored playlists down to the songs that exist locally. It loads all song records into a
 * map keyed by file name, then loads all playlist records. For each playlist it takes the song
 * names from ConcurrentCache, or fetches them through CloudIndex when the cache has no entry. A
 * playlist that names missing songs has its list replaced with the names found locally. Errors
 * other than cancellation are logged per playlist, and the method returns how many playlists were
 * rewritten.
 */
package app.cloud.index

import app.cache.ConcurrentCache
import app.database.CloudDatabaseSchema
import logging.Logger as LogSettings
import app.logging.MessageRouter
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.framework.data.model.CloudPlaylistRecord
import dev.android.player.framework.data.model.CloudSongRecord
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import strings.StringDecoder

class SyncPlaylistsLambda(private val cloudIndex: CloudIndex) {
    suspend operator fun invoke(): Int {
        val context = cloudIndex.context
        val songs = HashMap<String, CloudSongRecord>()
        context.query(StringDecoder.decode("", ""))?.use { cursor ->
            while (cursor.moveToNext()) {
                val song = CloudDatabaseSchema.CloudRecordDao.readSongRecord(cursor)
                songs[song.songFileName] = song
            }
        }
        // Every membership test below uses this key set, so each test is a hash lookup against the
        // loaded songs.
        val localSongNames = songs.keys
        var rewritten = 0

        val playlistRecords = ArrayList<CloudPlaylistRecord>()
        context.query(StringDecoder.decode("", ""))?.use { cursor ->
            while (cursor.moveToNext()) {
                playlistRecords.add(CloudDatabaseSchema.CloudRecordDao.readPlaylistRecord(cursor))
            }
        }

        for (record in playlistRecords) {
            // Checking for cancellation once per playlist lets a cancelled job stop between
            // rewrites instead of working through the whole list.
            coroutineContext.ensureActive()
            // The CloudPlaylist built from the record is used only for the fetch, and a null name
            // becomes an empty string. A null fetch result skips the playlist.
            val remoteNames = ConcurrentCache.lookup(record.playlistUuid)
                ?: cloudIndex.fetchSongFileNames(
                    CloudPlaylist(
                        id = record.cloudFileId,
                        uuid = record.playlistUuid,
                        name = record.name ?: "",
                        coverFileId = record.coverFileId,
                        coverFileName = record.coverFileName,
                        coverSizeBytes = record.coverSizeBytes,
                        songsHash = record.songsHash
                    )
                ) ?: continue
            if (remoteNames.isEmpty()) continue
            // Only rewrite playlists that reference songs missing locally
            if (remoteNames.all { it in localSongNames }) continue
            try {
                // Remote order is kept. For example, remote names [a, b, c] with only a and c
                // present locally are rewritten as [a, c].
                val matchedSongs = remoteNames.filter { it in localSongNames }
                cloudIndex.rewritePlaylistSongs(record, matchedSongs)
                rewritten++
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val tag = StringDecoder.decode("", "")
                if (LogSettings.isEnabled()) {
                    MessageRouter.log(
                        'W',
                        tag,
                        StringDecoder.decode("", "") + record.playlistUuid + StringDecoder.decode("", "") + e.message,
                        null
                    )
                }
            }
        }

        // A summary is logged only when at least one playlist was rewritten.
        if (rewritten > 0) {
            val tag = StringDecoder.decode("", "")
            if (LogSettings.isEnabled()) {
                MessageRouter.log(
                    'D',
                    tag,
                    StringDecoder.decode("", "") + rewritten + StringDecoder.decode("", ""),
                    null
                )
            }
        }
        return rewritten
    }
}
