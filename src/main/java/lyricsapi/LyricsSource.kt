package lyricsapi

/** The song whose lyrics are looked up. */
typealias LyricsSource = app.lyrics.listeners.SongInfo
