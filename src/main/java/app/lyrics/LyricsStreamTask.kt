package app.lyrics

import app.lyrics.listeners.SongInfo
import app.lyrics.store.LyricsCacheWriter
import java.io.ByteArrayInputStream
import java.util.concurrent.Callable

/** Writes lyrics text to the lyrics cache under the song's key. */
class LyricsStreamTask(
    val info: SongInfo,
    val text: String,
) : Callable<Any?> {
    override fun call(): Any? {
        return LyricsCacheWriter.write(
            ByteArrayInputStream(text.toByteArray(Charsets.UTF_8)),
            lyricsCacheKeyFromSong(info),
        )
    }
}
