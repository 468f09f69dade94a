package B6

import app.lyrics.LyricsStreamTask
import app.lyrics.listeners.SongInfo
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

/** Lyrics text found for [track] -> the file it is stored in ([kind] as the stream passes it). */
class TrackFlatMapper(@JvmField val track: SongInfo, @JvmField val kind: Int) : Function<String, Publisher<Any>> {
    override fun apply(text: String): Publisher<Any> =
        Flowable.fromCallable { LyricsStreamTask(track, text).call() ?: throw IllegalStateException("lyrics not stored") }
}
