/*
 * Finds an indexed song by key and converts it to a LocalSong, attaching cached lyrics when they
 * are usable; an unknown key gives null.
 */
package app.backup3

import app.lyrics.LyricsRepository
import app.lyrics.LyricsUtils
import app.util.AppUtils
import dev.android.player.business.backup.model.LocalSong

/**
 * 在本地查找匹配的歌曲
 *
 * 应用缓存的歌词
 */
private suspend fun LocalRestoreSink.findLocalSong(songKey: String): LocalSong? {
    val song = getPathIndex()[songKey] ?: return null

    val lyricsHash = AppUtils.digestHex(song.title + song.artistName)
    val cachedLyrics = LyricsRepository.lyricsCache.get(lyricsHash)?.let {
        // Entries whose sources equal the decoded marker, and expired entries, are dropped.
        if (it.sources != strings.StringDecoder.i("", "") && !LyricsUtils.isLyricsExpired(it)) it else null
    }

    return song.toLocalSong(cachedLyrics?.toLyricsSubResource())
}
