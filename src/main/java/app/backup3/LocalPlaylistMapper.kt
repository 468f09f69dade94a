package app.backup3

import app.cloud.index.TimedFlag
import dev.android.player.business.backup.model.LocalPlaylist
import dev.android.player.business.backup.model.LocalSubResource
import dev.android.player.framework.data.model.PlayList
import java.io.File
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import strings.StringDecoder

object LocalPlaylistMapper {
    /** The state of the local backup now, to tell later whether one ran in between. */
    fun snapshot(): TimedFlag = buildStatus()

    fun buildStatus(): TimedFlag {
        val runner = LocalBackupStrategy.instance
        val isActive = runner.runnerStatusFlow.value != RunnerStatus.Idle
        return TimedFlag(isActive, runner.sequence.get())
    }

    /**
     * Builds a [LocalPlaylist] from a playlist; each path is reduced to its file name.
     */
    fun PlayList.toLocalPlaylist(
        currentPatchSongFileNames: List<String>,
        version: Long
    ): LocalPlaylist {
        val uuid = this.uuid ?: ""
        val name = this.name ?: ""
        val pathSegments = (paths ?: emptyList()).map { path ->
            path.substringAfterLast('/')
        }
        val albumCover = cover2
            ?.takeIf { it.isNotEmpty() }
            ?.let { uriStr ->
                val file = File(uriStr.removePrefix(StringDecoder.decode("", "")))
                if (file.exists()) LocalSubResource(file, file.name) else null
            }
        val coverThumbnailPath = (paths ?: emptyList())
            .firstOrNull()
            ?.removePrefix(StringDecoder.decode("", ""))


        return LocalPlaylist(
            uuid,
            name,
            pathSegments,
            currentPatchSongFileNames,
            albumCover,
            version,
            coverThumbnailPath,
        )
    }

    /** [playlist] as a [LocalPlaylist] with [relations] as its current patch song file names. */
    @JvmName("toLocalPlaylistOf")
    fun toLocalPlaylist(playlist: PlayList, relations: List<String>, localPlaylistUuid: Long): LocalPlaylist =
        playlist.toLocalPlaylist(relations, localPlaylistUuid)
}
