package mapping

import app.lyrics.LyricsRepository
import app.lyrics.listeners.SongInfo
import dev.android.player.lyrics.provider.data.LyricsFile
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

/** After the stored lyrics of [song] were removed: looks its lyrics up again ([kind] as the screen passes it). */
class SongInfoFunctions(@JvmField val song: SongInfo, @JvmField val kind: Int) : Function<Any, Publisher<LyricsFile>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Publisher<LyricsFile> = LyricsRepository.createSource(song) as Publisher<LyricsFile>
}
