/*
 * Delegates straight to LyricsRepository.queryLyricsFiles and returns its result unchanged.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import app.lyrics.LyricsRepository

internal fun lyricIndexCoroutine() = LyricsRepository.queryLyricsFiles()
