package dev.android.player.lyrics.provider.data

/** The lyrics server's answer for a song: where to download the lyrics file and when it was last updated. */
data class LyricsResponse(
    var url: String = "",
    var updatetime: Long = 0L,
)
