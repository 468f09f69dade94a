package F2

import app.lyrics.listeners.SongInfo
import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Subscription

/** Run when a lyrics lookup for [track] starts; [kind] as the stream passes it. Nothing else is to be done then. */
class SourceStartConsumer(@JvmField val track: SongInfo, @JvmField val kind: Int) : Consumer<Subscription> {
    override fun accept(subscription: Subscription) {}
}
