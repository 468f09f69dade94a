package musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers

import app.cloud.index.CloudIndex
import dev.android.player.business.backup.model.changedAspectsAgainst
import dev.android.player.framework.data.model.CloudPlaylistRecord
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.backup3.LocalPlaylistMapper

private const val BACKUP_REVIEW_CLASSIFY_MAX_WORKERS = 16

/**
 * Given the current local songs + playlists and the remote catalog
 * read from [backupSource], returns the partition:
 *
 *   - **Changed songs / playlists** — exist on both sides but one or
 *     more fields differ. Carry the relevant `*ChangeAspect` set.
 *   - **New songs / playlists** — exist locally but not in the cloud.
 *
 * The local song list is sliced across a bounded number of `async {}`
 * workers so the per-song compare runs one worker per slice in parallel,
 * each worker classifying its slice into its own Changed / NewSongs
 * lists.
 */
internal suspend fun classifyBackupCandidates(
    backupSource: CloudIndex?,
    songs: List<Song>,
    playlists: List<PlayList>,
    lyricsFiles: Map<String, LyricsFile>
): BackupCandidates = coroutineScope {
    // Read the remote cloud catalog on the IO dispatcher; a missing
    // source or a null result yields an empty collection.
    val cloudSongsByPath = backupSource?.let {
        withContext(Dispatchers.IO) { loadAllSongs(it) }
    } ?: emptyMap()
    val cloudPlaylists = backupSource?.let {
        withContext(Dispatchers.IO) { loadAllPlaylists(it) }
    } ?: emptyList()

    // A local playlist matches a cloud playlist if its uuid is in the
    // cloud catalogue or, failing that, its non-blank name matches the
    // first cloud playlist with that name.
    val cloudPlaylistsByUuidMap = HashMap<String, CloudPlaylistRecord>(cloudPlaylists.size)
    val cloudPlaylistsByName = HashMap<String, CloudPlaylistRecord>(cloudPlaylists.size)
    cloudPlaylists.forEach { record ->
        cloudPlaylistsByUuidMap[record.playlistUuid] = record
        val name = record.name?.takeIf { it.isNotBlank() } ?: return@forEach
        cloudPlaylistsByName.putIfAbsent(name, record)
    }

    // Walk every local song and partition it into "cloud record under
    // the same path key but fields differ" (Changed) or "path key not
    // in cloud" (New).
    suspend fun classifySongs(): Pair<List<SongChange.ModifiedSong>, List<SongChange.NewSong>> {
        val changed = mutableListOf<SongChange.ModifiedSong>()
        val newSongs = ArrayList<SongChange.NewSong>(songs.size)
        if (songs.isEmpty()) return changed to newSongs
        val parallelism = (Runtime.getRuntime().availableProcessors() * 2)
            .coerceIn(4, BACKUP_REVIEW_CLASSIFY_MAX_WORKERS)
            .coerceAtMost(songs.size)
        val sliceSize = ((songs.size + parallelism - 1) / parallelism).coerceAtLeast(1)
        val workers: List<Deferred<Pair<List<SongChange.ModifiedSong>, List<SongChange.NewSong>>>> = songs
            .chunked(sliceSize)
            .map { sliceList ->
                async {
                    classifySongChunk(
                        songs = sliceList,
                        cloudSongsByPath = cloudSongsByPath,
                        lyricsFiles = lyricsFiles
                    )
                }
            }
        workers.awaitAll().forEach { (sliceChanged, sliceNew) ->
            sliceChanged.forEach { changed.add(it) }
            sliceNew.forEach { newSongs.add(it) }
        }
        return changed to newSongs
    }
    val (changedSongs, newSongs) = classifySongs()

    val changedPlaylists = mutableListOf<PlaylistChange.ModifiedPlaylist>()
    val newPlaylists = ArrayList<PlaylistChange.NewPlaylist>(playlists.size)
    playlists.forEach { playlist ->
        val localUuid = playlist.uuid.orEmpty()
        val existingByUuid = if (localUuid.isNotEmpty()) cloudPlaylistsByUuidMap[localUuid] else null
        val existingByName = if (existingByUuid != null) null else {
            val localName = playlist.name?.takeIf { it.isNotBlank() }
            localName?.let { cloudPlaylistsByName[it] }
        }
        val existing = existingByUuid ?: existingByName
        if (existing == null) {
            newPlaylists.add(PlaylistChange.NewPlaylist(playlist))
        } else {
            // The local projection is built without relations and with
            // -1L as the local playlist id.
            val projection = LocalPlaylistMapper.toLocalPlaylist(
                playlist = playlist,
                relations = emptyList(),
                localPlaylistUuid = -1L
            )
            val aspects = changedAspectsAgainst(existing, projection)
            if (aspects.isNotEmpty()) {
                changedPlaylists.add(PlaylistChange.ModifiedPlaylist(playlist, aspects))
            }
        }
    }

    BackupCandidates(
        changedPlaylists = changedPlaylists,
        newPlaylists = newPlaylists,
        changedSongs = changedSongs,
        newSongs = newSongs
    )
}

/** The form the selector's loading step calls. */
internal suspend fun ClassifyBackupCandidates(
    backupSource: CloudIndex?,
    songs: List<Song>,
    playlists: List<PlayList>,
    lyricsFiles: Map<String, LyricsFile>
): BackupCandidates = classifyBackupCandidates(backupSource, songs, playlists, lyricsFiles)
