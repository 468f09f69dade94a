package app.backup3

import app.AppContextHolder
import app.cache.createLocalSong
import app.library.db.PlaylistRepository
import app.cache.toSubResource
import dev.android.player.business.backup.model.LocalSong
import dev.android.player.business.backup.model.LocalSubResource
import dev.android.player.lyrics.provider.data.LyricsFile
import dev.android.player.framework.data.model.Song
import java.io.File
import mediaquery.MediaQueryHelper

/** The key the path index uses for a song file: its file name. */
internal fun LocalRestoreSink.normalizeKey(name: String): String = name.substringAfterLast('/')

/** A file of this name among the restored files waiting for the scan, or in the music folder. */
internal fun LocalRestoreSink.findInSelectedFolders(name: String): File? {
    val fileName = normalizeKey(name)
    pendingPaths.firstOrNull { it.substringAfterLast('/') == fileName }?.let { return File(it) }
    return File(musicDir, fileName).takeIf { it.exists() }
}

/** The song whose [key] is [path], or else the first whose key ends with the same file name. */
internal fun LocalRestoreSink.findSongByPath(songs: List<Song>, key: (Song) -> String, path: String): Song? {
    songs.firstOrNull { key(it) == path }?.let { return it }
    val fileName = normalizeKey(path)
    return songs.firstOrNull { key(it).substringAfterLast('/') == fileName }
}

/** The song's name to show when it has no path: its title. */
internal fun Song.getDisplayName(): String = title ?: ""

/** Where restored playlist covers are kept: beside the restored song covers. */
internal val LocalRestoreSink.playlistDir: File get() = coverDir

internal fun LocalRestoreSink.moveFile(file: File, file2: File) = LocalRestoreSink.moveFile(file, file2)

internal fun Song.toLocalSong(lyric: LocalSubResource?): LocalSong = createLocalSong(this, lyric)

internal fun LyricsFile.toLyricsSubResource(): LocalSubResource? = toSubResource(this)

/** Adds the library songs of these ids to the playlist, by their paths. */
internal fun PlaylistRepository.addSongs(playlistId: Long, songIds: List<Long>): Int {
    val songs = MediaQueryHelper.getSongsByIds(AppContextHolder.application, songIds.toLongArray())
    return addSongs(playlistId, songs.mapNotNull { it.path }.toMutableList())
}

internal fun PlaylistRepository.deleteByIds(ids: MutableList<Long>): Boolean = deleteByIds(ArrayList(ids))
