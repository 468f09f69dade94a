package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import org.reactivestreams.Subscriber

/** The app's minified name for debounce over [source]: a value goes on once [timeoutMillis] pass without a newer one. */
class c_2<T : Any>(
    private val source: Flowable<T>,
    private val timeoutMillis: Long,
    private val scheduler: Scheduler
) : ab.d_2<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) {
        source.debounce(timeoutMillis, TimeUnit.MILLISECONDS, scheduler).subscribe(subscriber)
    }
}
