/*
 * A stateless consumer whose accept casts its argument to LyricsFile and deletes it through
 * LyricsRepository; one shared INSTANCE is exposed as a static field.
 */
package app.lyrics

import app.functional.ValueConsumer
import dev.android.player.lyrics.provider.data.LyricsFile

class LyricsFileConsumer2<T> : ValueConsumer<Any?> {
    override fun accept(lyricsFile: Any?) {
        val song = lyricsFile as LyricsFile
        LyricsRepository.deleteLyrics(song)
    }

    companion object {
        @JvmField
        val INSTANCE = LyricsFileConsumer2<Any?>()
    }
}
