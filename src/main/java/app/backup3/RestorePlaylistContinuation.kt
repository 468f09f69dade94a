/*
 * Restores one backed-up playlist. Song file names are resolved to library ids, the playlist file,
 * if one is given, is moved into the playlist directory, and the songs are written to the
 * database. A playlist with the favorites name adds its songs to the favorites id. Any other
 * playlist replaces existing playlists with the same uuid or name with a newly created one.
 */
package app.backup3

import app.concurrent.CoroutineLauncher
import app.library.db.PlaylistRepository
import app.sort.SortSettings
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.storage.sort.data.SortStatus
import java.io.File
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe

/**
 * 恢复单个歌单
 *
 * 将歌单文件放入歌单目录，并创建播放列表数据库记录。
 */
internal suspend fun LocalRestoreSink.restorePlaylist(playlist: CloudPlaylist, cloud: File?) {
    val uuid = playlist.uuid
    val name = playlist.name
    val songNames = playlist.songFileNames ?: emptyList()
    val songIds = resolvePathsByFileNames(songNames, uuid)
    // The moved file keeps its original name; finalCloud is null when no file was passed.
    val finalCloud = cloud?.let {
        val f = File(playlistDir, it.name)
        moveFile(it, f)
        if (RuntimeProbe.isEnabled()) {
            val message = StringBuilder().append("").append(name).append("")
                .append(strings.StringDecoder.i("", "")).append(f).toString()
            Logger2.log('D', strings.StringDecoder.i("", ""), message, null)
        }
        f
    }
    if (name != PlayList.FAVORITE_NAME) {
        // 移除同 uuid 的重复歌单
        val existing = PlaylistRepository.getPlaylists(context)
            .firstOrNull { !it.uuid.isNullOrEmpty() && it.uuid == uuid }
        if (RuntimeProbe.isEnabled()) {
            val message = StringBuilder().append(strings.StringDecoder.i("", "")).append(existing?.id)
                .append(strings.StringDecoder.i("", "")).append(existing?.name)
                .append(strings.StringDecoder.i("", "")).append(name).toString()
            Logger2.log('D', strings.StringDecoder.i("", ""), message, null)
        }
        existing?.let { PlaylistRepository.deleteByIds(mutableListOf(it.id)) }
        // 同时按名称去重
        PlaylistRepository.getPlaylistIdByName(name).takeIf { it > 0 }?.let {
            PlaylistRepository.deleteByIds(mutableListOf(it))
        }
        // 创建新歌单
        val id = PlaylistRepository.createPlaylist(
            11,
            name,
            uuid
        )
        PlaylistRepository.addSongs(id, songIds)
        SortSettings.setPlaylistSortStatus(id, SortStatus(strings.StringDecoder.i("", ""), -1))
        finalCloud?.let { PlaylistRepository.setPlaylistName(id, it.absolutePath) }
    } else {
        CoroutineLauncher.submit(PlaylistRepository.addSongs(PlayList.SPECIAL_ID_FAVORITE, songIds))
    }
    if (RuntimeProbe.isEnabled()) {
        // Logs resolved versus requested songs, for example 8/10 when two names found no library
        // match.
        val message = StringBuilder().append("").append(uuid).append("")
            .append("").append(name).append("")
            .append(strings.StringDecoder.i("", "")).append(songIds.size).append('/')
            .append(songNames.size).toString()
        Logger2.log('D', strings.StringDecoder.i("", ""), message, null)
    }
}
