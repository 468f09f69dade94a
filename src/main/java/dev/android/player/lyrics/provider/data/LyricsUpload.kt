package dev.android.player.lyrics.provider.data

/** Lyrics the user wrote for a song, sent to the lyrics server. */
data class LyricsUpload(
    val title: String?,
    val artist: String?,
    val lyrics: String?,
)
