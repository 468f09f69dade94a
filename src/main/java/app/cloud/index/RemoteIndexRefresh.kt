package app.cloud.index

import app.backup.drive.ListSongsBlock
import app.backup.drive.listPlaylists
import app.database.CloudDatabaseSchema.CloudRecordDao
import dev.android.player.business.backup.model.AttachmentKind
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Reads the backup as Drive holds it now: the songs, the playlists, and the ids of the lyric and
 * cover files (null where they could not be listed). Taken while the local backup was in [status].
 */
internal suspend fun CoroutineScope.fetchRemoteIndex(status: TimedFlag, index: CloudIndex): CloudIndex.RefreshResult {
    val songs = async { ListSongsBlock(index.remote)(this) }
    val playlists = async { index.remote.listPlaylists() }
    val lyricFileIds = async { index.loadAttachment(AttachmentKind.LYRIC) }
    val coverFileIds = async { index.loadAttachment(AttachmentKind.COVER) }
    return CloudIndex.RefreshResult(songs.await(), playlists.await(), lyricFileIds.await(), coverFileIds.await())
}

/**
 * Writes the refreshed index into the cloud tables. A song keeps its lyric and cover ids only while
 * Drive still lists those files; when no local backup ran since [status] was taken, the rows of
 * songs and playlists that Drive no longer lists are removed. The counts go into the refs.
 */
internal fun commitRefresh(
    index: CloudIndex,
    status: TimedFlag,
    songs: List<CloudSong>,
    lyricFileIds: Set<String>?,
    coverFileIds: Set<String>?,
    missingLyrics: Ref.IntRef,
    missingCovers: Ref.IntRef,
    playlists: List<CloudPlaylist>,
    removedSongs: Ref.IntRef,
    liveSongFileNames: HashSet<String>,
    removedPlaylists: Ref.IntRef,
    livePlaylistUuids: HashSet<String>,
) {
    val db = index.context
    val now = index.status.buildStatus()
    val unchanged = !now.enabled && now.timestamp == status.timestamp
    val transaction = db.newTransaction()
    try {
        for (song in songs) {
            val props = song.props
            val keepLyric = lyricFileIds == null || props.lyricFileId == null || props.lyricFileId in lyricFileIds
            val keepCover = coverFileIds == null || props.coverFileId == null || props.coverFileId in coverFileIds
            if (!keepLyric) missingLyrics.element++
            if (!keepCover) missingCovers.element++
            CloudRecordDao.upsertSong(
                db, song.fileName, song.fileId,
                props.title, props.artist, props.album, props.genre, props.trackNumber,
                if (keepCover) props.coverFileId else null,
                if (keepCover) props.coverFileName else null,
                if (keepCover) props.coverSizeBytes else null,
                if (keepLyric) props.lyricFileId else null,
                if (keepLyric) props.lyricFileName else null,
                if (keepLyric) props.lyricSizeBytes else null,
                if (keepLyric) props.lyricUpdateTime else null,
            )
        }
        for (playlist in playlists) {
            CloudRecordDao.upsertPlaylist(
                db, playlist.uuid, playlist.fileId, playlist.name,
                playlist.coverFileId, playlist.coverFileName, playlist.coverSizeBytes, playlist.songsHash,
            )
        }
        if (unchanged) {
            removedPlaylists.element = CloudRecordDao.deleteUnlistedPlaylists(db, livePlaylistUuids)
            removedSongs.element = CloudRecordDao.deleteUnlistedSongs(db, liveSongFileNames)
        }
        transaction.markSuccessful()
    } finally {
        transaction.end()
    }
}
