package app.lyrics

import dev.android.player.lyrics.provider.data.LyricsFile
import io.reactivex.rxjava3.functions.Consumer

/** Sees each lyrics file that a lookup found. */
object LyricsNextConsumer : Consumer<Any> {
    override fun accept(file: Any) {}
}

/** Stores each lyrics file found by the lyrics service or the web search. */
object SourceFilter : Consumer<LyricsFile> {
    override fun accept(file: LyricsFile) {
        LyricsRepository.saveLyricsFile(file)
    }
}

/** Sees the error that ended a lookup (the subscriber reports it). */
object SourceErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
