package reactive

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher

/** Streams under the names the lyrics code uses. */
object FlowSource {
    /** [source] as a Flowable. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun wrap(source: Publisher<*>): Flowable<Any> = Flowable.fromPublisher(source as Publisher<Any>)
}
