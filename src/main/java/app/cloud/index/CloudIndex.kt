/*
 * Keeps a local database index of cloud-stored songs and playlists in step with a remote backup
 * store. ensureIndexed starts or joins one shared refresh that runs doRefresh. doRefresh takes a
 * local status snapshot, fetches the remote index, collects song file names and playlist uuids,
 * then commits on the IO dispatcher while counting removals. Songs and playlists are written
 * through CloudRecordDao upserts. Playlist song lists are also held in the shared UuidCache map,
 * which savePlaylist, fetchSongFileNames and evictCache update alongside the database.
 */
package app.cloud.index

import app.backup.drive.DriveBackupStorage
import app.backup3.LocalPlaylistMapper
import app.cache3.UuidCache
import app.coroutines.CoroutineLauncher
import app.crypto.SongListHasher
import app.database.CloudDatabaseSchema.CloudRecordDao
import app.store.DatabaseHelper
import app.util3.AppUtils
import dev.android.player.business.backup.model.AttachmentKind
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.framework.data.model.CloudPlaylistRecord
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder
import java.util.concurrent.CancellationException

class CloudIndex(
    val remote: DriveBackupStorage,
    val context: DatabaseHelper,
) {
    /**
     * The snapshot taken from this object at the start of doRefresh is passed to both the fetch
     * and the commit step, and its id appears in the debug log.
     */
    val status = LocalPlaylistMapper

    /** The database of the cloud tables. */
    val database: DatabaseHelper get() = context
    val db: DatabaseHelper get() = context

    /**
     * Same as saveSong.
     */
    fun save(song: CloudSong) = saveSong(song)

    /**
     * The deleted-id sets are nullable. doRefresh logs only whether each one is present and hands
     * them unchanged to commitRefresh.
     */
    data class RefreshResult(
        val songs: List<CloudSong>,
        val playlists: List<CloudPlaylist>,
        val deletedSongIds: Set<String>?,
        val deletedPlaylistIds: Set<String>?,
    )

    /**
     * These are companion members, so every CloudIndex instance shares one scope, one lock and at
     * most one running refresh.
     */
    companion object {
        // The refresh runs in this scope rather than the caller's. A caller that cancels its await
        // does not cancel the shared job, and SupervisorJob keeps one failed refresh from
        // cancelling the scope.
        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        private val mutex = Mutex()

        // Volatile because the completion handler in ensureIndexed clears this field without
        // holding the mutex.
        @Volatile
        internal var refreshJob: Deferred<Pair<List<CloudSong>, List<CloudPlaylist>>>? = null
    }

    suspend fun doRefresh(): Pair<List<CloudSong>, List<CloudPlaylist>> {
        if (RuntimeProbe.isAvailable()) {
            Logger2.log('D', StringDecoder.decode("", ""), StringDecoder.decode("", ""), null)
        }

        val localStatus = status.snapshot()

        // The remote fetch runs inside a child scope, so its failure propagates out of doRefresh
        // before anything is committed.
        val results = coroutineScope {
            fetchRemoteIndex(localStatus, this@CloudIndex)
        }

        val existingSongs = results.songs
        val existingPlaylists = results.playlists
        val localDeletedSongIds = results.deletedSongIds
        val localDeletedPlaylistIds = results.deletedPlaylistIds

        if (RuntimeProbe.isAvailable()) {
            val messageBuilder = StringBuilder()
            messageBuilder.append(StringDecoder.decode("", ""))
            messageBuilder.append(existingSongs.size)
            messageBuilder.append(StringDecoder.decode("", ""))
            messageBuilder.append(existingPlaylists.size)
            messageBuilder.append(StringDecoder.decode("", ""))
            messageBuilder.append(localDeletedSongIds != null).append("").append("")
            messageBuilder.append(localDeletedPlaylistIds != null).append("").append("")
            messageBuilder.append(localStatus.id)
            Logger2.log('D', StringDecoder.decode("", ""), messageBuilder.toString(), null)
        }

        // The set is presized to the list size. Duplicate file names collapse to one entry.
        val songFileNames = HashSet<String>(existingSongs.size)
        for (song in existingSongs) {
            songFileNames.add(song.fileName)
        }

        val playlistUuids = HashSet<String>(existingPlaylists.size)
        for (playlist in existingPlaylists) {
            playlistUuids.add(playlist.uuid)
        }

        // Mutable int holders let commitRefresh report its removal counts back here. They start at
        // zero and are read only for the final debug log.
        val removedSongs = Ref.IntRef()
        val removedPlaylists = Ref.IntRef()
        val removedCleared = Ref.IntRef()
        val removedPlaylistSongs = Ref.IntRef()

        // Database writes are moved to the IO dispatcher because the caller of doRefresh may be on
        // any dispatcher.
        withContext(Dispatchers.IO) {
            commitRefresh(
                this@CloudIndex,
                localStatus,
                existingSongs,
                localDeletedSongIds,
                localDeletedPlaylistIds,
                removedCleared,
                removedPlaylistSongs,
                existingPlaylists,
                removedSongs,
                songFileNames,
                removedPlaylists,
                playlistUuids,
            )
        }

        if (RuntimeProbe.isAvailable()) {
            val messageBuilder = StringBuilder()
            messageBuilder.append(StringDecoder.decode("", ""))
            messageBuilder.append(existingSongs.size)
            messageBuilder.append(StringDecoder.decode("", ""))
            messageBuilder.append(existingPlaylists.size)
            messageBuilder.append(StringDecoder.decode("", ""))
            messageBuilder.append(removedSongs.element).append("").append("")
            messageBuilder.append(removedPlaylists.element).append("").append("")
            messageBuilder.append(removedCleared.element).append("").append("")
            messageBuilder.append(removedPlaylistSongs.element)
            Logger2.log('D', StringDecoder.decode("", ""), messageBuilder.toString(), null)
        }

        // Returns the lists fetched from the remote index, not rows read back from the database.
        return Pair(existingSongs, existingPlaylists)
    }

    /**
     * Returns null on any failure except cancellation, which is rethrown so that cancelling the
     * caller still stops the work.
     */
    suspend fun loadAttachment(kind: AttachmentKind): Set<String>? {
        return try {
            remote.listAttachments(kind)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            null
        }
    }

    suspend fun uploadPlaylist(
        record: CloudPlaylistRecord,
        songFileNames: ArrayList<String>,
    ) {
        // A null name becomes an empty title, used the same way in the JSON body, the property map
        // and the saved record.
        val title = record.name ?: ""
        val playlistJson = JSONObject()
        playlistJson.put(StringDecoder.decode("", ""), title)
        playlistJson.put(StringDecoder.decode("", ""), JSONArray(songFileNames))
        val json = playlistJson.toString()
        // The hash covers the same list in the same order as the JSON body, so the stored
        // songsHash matches the uploaded content.
        val songsHash = SongListHasher.digestSongNames(songFileNames)
        val updatesMap =
            CoroutineLauncher.playlistProperties(
                record.playlistUuid,
                title,
                record.coverFileId,
                record.coverFileName,
                record.coverSizeBytes,
                songFileNames,
                songsHash,
            )
        val folderId = record.cloudFileId
        val playlistUuid = record.playlistUuid
        // Uploads into the record's cloud folder id under the playlist uuid. The returned id
        // becomes the fileId of the locally saved playlist.
        val remoteFileId = remote.uploadJson(folderId, playlistUuid, json, updatesMap)
        val cloudPlaylist =
            CloudPlaylist(
                remoteFileId,
                record.playlistUuid,
                title,
                record.coverFileId,
                record.coverFileName,
                record.coverSizeBytes,
                songFileNames = songFileNames,
                songCount = songFileNames.size,
                songsHash = songsHash,
                firstSongFileName = songFileNames.firstOrNull(),
            )
        // Besides the database row, this also puts songFileNames into UuidCache under the playlist
        // uuid.
        savePlaylist(cloudPlaylist)
    }

    /**
     * Returns an empty list when the JSON object has no such array, and null when parsing or
     * reading any element throws.
     */
    private fun parseSongFileNames(json: String): List<String>? {
        return try {
            val jsonArray = JSONObject(json).optJSONArray(StringDecoder.decode("", "")) ?: return emptyList()
            (0 until jsonArray.length()).map { index ->
                jsonArray.getString(index)
            }
        } catch (throwable: Throwable) {
            null
        }
    }

    /**
     * An empty collection is a no-op. Otherwise the matching database rows are deleted first, then
     * the same keys are dropped from UuidCache.
     */
    fun evictCache(collection: Collection<String>) {
        if (collection.isEmpty()) return
        CloudRecordDao.deleteWhereIn(
            context,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            collection.toList(),
        )
        UuidCache.entries.keys.removeAll(collection.toSet())
    }

    /**
     * Returns null if the download fails or its content does not parse. In both cases UuidCache is
     * left unchanged.
     */
    suspend fun fetchSongFileNames(playlist: CloudPlaylist): List<String>? {
        val rawData = try {
            remote.createFolder(playlist.fileId)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            return null
        }

        return try {
            val songFileNameList = parseSongFileNames(rawData) ?: return null
            // The cache is written only after this check on the current coroutine context returns
            // without throwing.
            AppUtils.checkContextJob(coroutineContext)
            UuidCache.entries[playlist.uuid] = songFileNameList
            songFileNameList
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            null
        }
    }

    fun savePlaylist(playlist: CloudPlaylist) {
        CloudRecordDao.upsertPlaylist(
            context,
            playlist.uuid,
            playlist.fileId,
            playlist.name,
            playlist.coverFileId,
            playlist.coverFileName,
            playlist.coverSizeBytes,
            playlist.songsHash,
        )

        val songFileNames = playlist.songFileNames
        // When the playlist carries no song list, any cached list for its uuid is kept as it is.
        if (songFileNames != null) {
            UuidCache.entries[playlist.uuid] = songFileNames
        }
    }

    /**
     * Upserts the song row with every property field. Unlike savePlaylist, nothing is put into
     * UuidCache.
     */
    fun saveSong(song: CloudSong) {
        CloudRecordDao.upsertSong(
            context,
            song.fileName,
            song.fileId,
            song.props.title,
            song.props.artist,
            song.props.album,
            song.props.genre,
            song.props.trackNumber,
            song.props.coverFileId,
            song.props.coverFileName,
            song.props.coverSizeBytes,
            song.props.lyricFileId,
            song.props.lyricFileName,
            song.props.lyricSizeBytes,
            song.props.lyricUpdateTime,
        )
    }

    // Shares one running refresh between concurrent callers.
    suspend fun ensureIndexed(): Pair<List<CloudSong>, List<CloudPlaylist>> {
        // The lock makes check-and-start atomic, so two concurrent callers cannot both launch a
        // refresh. The second caller receives the first caller's Deferred.
        val job = mutex.withLock {
            val existingJob = refreshJob
            if (existingJob != null) {
                if (RuntimeProbe.isAvailable()) {
                    Logger2.log('D', "", "", null)
                }
                existingJob
            } else {
                val newJob = scope.async { doRefresh() }
                if (RuntimeProbe.isAvailable()) {
                    Logger2.log('D', "", "", null)
                }
                refreshJob = newJob
                // The field is cleared only if it still holds this job, so a newer job stored
                // later is not wiped. After completion, whether by success or failure, the next
                // call starts a fresh refresh.
                newJob.invokeOnCompletion {
                    if (refreshJob === newJob) {
                        refreshJob = null
                    }
                }
                newJob
            }
        }
        // Every waiting caller gets the same result, or the same exception if the refresh failed.
        return job.await()
    }

    /** Fetches again the song lists of [playlists] whose cached list is missing or out of date. */
    suspend fun refreshSongFileNames(playlists: List<CloudPlaylist>) = coroutineScope {
        // The work is delegated to RefreshSongFileNamesLambda with this scope as its receiver. The
        // call returns only after every coroutine started in that scope finishes.
        RefreshSongFileNamesLambda(playlists, this@CloudIndex)(this)
    }
}
