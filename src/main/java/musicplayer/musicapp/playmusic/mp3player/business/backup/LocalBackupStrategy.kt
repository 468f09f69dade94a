/*
 * Backup side of BackupRunner: it turns a mixed list of UI items, LocalPlaylist and LocalFileItem,
 * into sync tasks and a readable summary. buildTitle groups songs under playlists by uuid
 * membership and lists the remaining songs as orphans. prepareItems makes one BackupPlaylistTask
 * per playlist with a non-empty uuid and one BackupSongTask per song. All of those tasks share a
 * single CloudIndex built over the given storage and the app database. Any other item type stops
 * preparation with error.
 */
package musicplayer.musicapp.playmusic.mp3player.business.backup

import android.content.Context
import app.backup.drive.DriveBackupStorage
import app.backup.service.BackupPlaylistTask
import app.backup.service.BackupSongTask
import app.backup.service.SyncTask
import app.cloud.index.CloudIndex
import app.database2.DatabaseProvider
import dev.android.player.business.backup.model.BRMode
import dev.android.player.business.backup.model.LocalPlaylist
import app.backup.items.LocalFileItem
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder

/**
 * 备份策略：为本地播放列表和歌曲生成备份任务。
 */
internal object LocalBackupStrategy : BackupRunner(
    tag = StringDecoder.decode("", ""),
    onProgress = { _, _, _ -> }
) {

    // Fixed to BACKUP; this object never reports a restore mode.
    override val mode: BRMode get() = BRMode.BACKUP

    /** Callers reach the strategy as `LocalBackupStrategy.instance`. */
    val instance: LocalBackupStrategy get() = this

    // Example: playlist A with uuid a, and songs s1 {a}, s2 {b}, s3 {}. A lists s1, while s2 and
    // s3 fall into the orphan section, s2 because no shown playlist has uuid b.
    override fun buildTitle(uiItems: List<Any>): String {
        val playlists = uiItems.filterIsInstance<LocalPlaylist>()
        val songs = uiItems.filterIsInstance<LocalFileItem>()
        val sb = StringBuilder()
        sb.append("${StringDecoder.decode("", "")}${playlists.size}${StringDecoder.decode("", "")}${songs.size}${StringDecoder.decode("", "")}")
        for (playlist in playlists) {
            // Membership is by uuid, so a song whose playlistUuids name two shown playlists is
            // listed under both.
            val playlistSongs = songs.filter { playlist.uuid in it.playlistUuids }
            sb.append('\n')
            sb.append("${StringDecoder.decode("", "")}${playlist.name}${StringDecoder.decode("", "")}${playlist.uuid}${StringDecoder.decode("", "")}")
            sb.append("${StringDecoder.decode("", "")}${if (playlist.cover != null) StringDecoder.decode("", "") else StringDecoder.decode("", "")}${StringDecoder.decode("", "")}")
            sb.append("${StringDecoder.decode("", "")}${playlistSongs.size}${StringDecoder.decode("", "")}")
            // Sizes are estimates (estimatedBackupBytes, estimatedBytes) rendered by
            // Logger2.formatSize, not measured uploads.
            sb.append("${StringDecoder.decode("", "")}${Logger2.formatSize(playlist.estimatedBackupBytes)})")
            for (song in playlistSongs) {
                sb.append('\n')
                sb.append("${StringDecoder.decode("", "")}${song.song.file.name}${StringDecoder.decode("", "")}")
                sb.append("${StringDecoder.decode("", "")}${if (song.song.cover != null) StringDecoder.decode("", "") else StringDecoder.decode("", "")}${StringDecoder.decode("", "")}")
                sb.append("${StringDecoder.decode("", "")}${if (song.song.lyric != null) StringDecoder.decode("", "") else StringDecoder.decode("", "")}${StringDecoder.decode("", "")}")
                sb.append("${StringDecoder.decode("", "")}${Logger2.formatSize(song.estimatedBytes)})")
            }
        }
        // A song is an orphan when it has no playlist uuids or when none of its uuids matches a
        // playlist in this same list.
        val orphanSongs = songs.filter {
            it.playlistUuids.isEmpty() || playlists.none { pl -> pl.uuid in it.playlistUuids }
        }
        // The orphan section, including its header line, is omitted entirely when every song
        // belongs to a shown playlist.
        if (orphanSongs.isNotEmpty()) {
            sb.append('\n')
            sb.append("${StringDecoder.decode("", "")}${orphanSongs.size})")
            for (song in orphanSongs) {
                sb.append('\n')
                sb.append("${StringDecoder.decode("", "")}${song.song.file.name}${StringDecoder.decode("", "")}")
                sb.append("${StringDecoder.decode("", "")}${if (song.song.cover != null) StringDecoder.decode("", "") else StringDecoder.decode("", "")}${StringDecoder.decode("", "")}")
                sb.append("${StringDecoder.decode("", "")}${if (song.song.lyric != null) StringDecoder.decode("", "") else StringDecoder.decode("", "")}${StringDecoder.decode("", "")}")
                sb.append("${StringDecoder.decode("", "")}${Logger2.formatSize(song.estimatedBytes)})")
            }
        }
        return sb.toString()
    }

    override fun prepareItems(
        app: Context, uiItems: List<Any>, storage: DriveBackupStorage
    ): Pair<List<SyncTask>, (suspend () -> Unit)?> {
        val db = DatabaseProvider.getDatabase(app)
        val cloudIndex = CloudIndex(storage, db)
        val tasks = mutableListOf<SyncTask>()

        // The index is the item's position in uiItems, so a skipped playlist leaves a gap in the
        // indices handed to later tasks. An item that is neither type throws IllegalStateException
        // through error, and no tasks are returned.
        uiItems.forEachIndexed { index, item ->
            when (item) {
                is LocalPlaylist -> {
                    // A playlist with an empty uuid produces no task; it is only logged, and only
                    // when RuntimeProbe is available.
                    if (item.uuid.isEmpty()) {
                        if (RuntimeProbe.isAvailable()) {
                            Logger2.log('W', StringDecoder.decode("", ""), "${StringDecoder.decode("", "")}${item.name}'", null)
                        }
                        return@forEachIndexed
                    }
                    // The last argument is the number of file names in the playlist's current
                    // patch.
                    tasks.add(
                        BackupPlaylistTask(item, storage, cloudIndex, index, item.currentPatchSongFileNames.size)
                    )
                }

                is LocalFileItem -> {
                    // The song task receives the song itself plus every playlist uuid it belongs
                    // to, whether or not those playlists are in uiItems.
                    tasks.add(
                        BackupSongTask(item.song, storage, cloudIndex, index, item.playlistUuids)
                    )
                }

                else -> error("${StringDecoder.decode("", "")}${item.javaClass.name}")
            }
        }

        // The null second element means no extra suspend step runs after the tasks.
        return tasks to null
    }
}
