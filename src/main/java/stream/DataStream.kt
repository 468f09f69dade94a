package stream

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** A library list stream that a blocking caller reads once: [withTimeout] bounds the wait, [awaitFirst] reads. */
class DataStream<T : Any>(private val source: Observable<T>) {

    fun withTimeout(timeout: Long, unit: TimeUnit): DataStream<T> = DataStream(source.timeout(timeout, unit))

    /** The first value, or [fallback] when the stream ends or fails first. */
    fun awaitFirst(fallback: T): T = try {
        source.blockingFirst(fallback)
    } catch (e: RuntimeException) {
        fallback
    }
}
