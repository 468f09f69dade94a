package model

import app.lyrics.listeners.SongInfo
import dev.android.player.lyrics.provider.data.LyricsFile

/** The outcome of one lyrics lookup for a song: the file found, or the error that ended it. */
class LyricsResult {
    lateinit var songInfo: SongInfo
    var success = false
    /** Whether the user asked for this lookup (an import, an edit, a search by hand). */
    var userEdited = false
    var lyricsFile: LyricsFile? = null
    var error: Throwable? = null
}
