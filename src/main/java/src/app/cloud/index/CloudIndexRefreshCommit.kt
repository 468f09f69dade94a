/*
 * Writes one refresh's songs and playlists into local records inside a single database
 * transaction. Each song's lyric and cover fields are kept or cleared according to the known
 * attachment id sets, and each cleared one is counted. In incremental mode, rows whose ids are
 * missing from the live id sets are then deleted; otherwise only a debug line is logged. The four
 * counters are meaningful only after commit() returns.
 */
package app.cloud.index

import app.database.CloudDatabaseSchema.CloudRecordDao
import app.logging.AppLog
import app.log.LogPrinter
import strings.StringDecoder
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import java.util.HashSet

internal class CloudIndexRefreshCommit(
    private val index: CloudIndex,
    private val state: RefreshState,
    private val songs: MutableList<CloudSong>,
    private val lyricFileIds: Set<String>?,
    private val coverFileIds: Set<String>?,
    private val playlists: MutableList<CloudPlaylist>,
    private val livePlaylistIds: HashSet<String>,
    private val liveSongIds: HashSet<String>,
) {
    /**
     * Set only in incremental mode, from the count deleteUnlistedSongs returns; stays 0 after a
     * full commit.
     */
    var removedSongCount = 0
        private set
    var removedPlaylistCount = 0
        private set
    /**
     * Incremented once per song whose lyric reference is cleared; missingCoverCount works the same
     * way for covers.
     */
    var missingLyricCount = 0
        private set
    var missingCoverCount = 0
        private set

    fun commit() {
        val recordDao = CloudRecordDao
        val db = index.context
        val status = index.status.buildStatus()
        // Attachments are filtered and unlisted rows pruned only while the refresh state is unchanged
        val incremental = !status.enabled && status.timestamp == state.timestamp
        // setTransactionSuccessful is reached only if every insert and delete returns without
        // throwing; close runs either way in finally.
        val tx = db.beginTransaction()
        try {
            for (song in songs) {
                val props = song.props
                // A null id set or a song with no lyric id keeps its fields. Example: incremental,
                // lyricFileIds = {"a"}, props.lyricFileId = "b" gives keepLyric false, so all four
                // lyric fields are written as null.
                val keepLyric = !incremental || lyricFileIds == null || props.lyricFileId == null || props.lyricFileId in lyricFileIds
                val keepCover = !incremental || coverFileIds == null || props.coverFileId == null || props.coverFileId in coverFileIds
                if (!keepLyric) missingLyricCount++
                if (!keepCover) missingCoverCount++
                recordDao.insertSongRecord(
                    index.context, song.fileName, song.fileId,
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
            // Playlists are written as given, with no attachment filtering.
            for (playlist in playlists) {
                recordDao.insertPlaylistRecord(
                    index.context, playlist.uuid, playlist.fileId, playlist.name,
                    playlist.coverFileId, playlist.coverFileName, playlist.coverSizeBytes, playlist.songsHash,
                )
            }
            // A full commit deletes nothing, so both removed counts stay 0; the debug message only
            // reports status.forceFull and whether the timestamps differ.
            if (!incremental) {
                val tag = StringDecoder.decode("", "")
                if (AppLog.isEnabled()) {
                    LogPrinter.log(
                        'D',
                        tag,
                        StringDecoder.decode("", "") + status.forceFull +
                            StringDecoder.decode("", "") + (status.timestamp != state.timestamp) +
                            StringDecoder.decode("", ""),
                        null,
                    )
                }
            } else {
                // Playlists are pruned before songs, both inside the same transaction as the
                // inserts.
                removedPlaylistCount = recordDao.deleteUnlistedPlaylists(db, livePlaylistIds)
                removedSongCount = recordDao.deleteUnlistedSongs(db, liveSongIds)
            }
            tx.setTransactionSuccessful()
        } finally {
            tx.close()
        }
    }
}
