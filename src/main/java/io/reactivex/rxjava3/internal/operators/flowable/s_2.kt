package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Subscriber

/**
 * The app's minified interval Flowable: counts up every [period] ms after [initialDelay] ms on
 * [scheduler]. [e] maps it into the short-named Flowable [m_2].
 */
class s_2(initialDelay: Long, period: Long, scheduler: Scheduler) : ab.d_2<Long>() {
    private val source: Flowable<Long> = Flowable.interval(initialDelay, period, TimeUnit.MILLISECONDS, scheduler)

    override fun subscribeActual(subscriber: Subscriber<in Long>) {
        source.subscribe(subscriber)
    }

    fun <R : Any> e(mapper: Function<*, out R>): m_2<R> = m_2.wrap(source).e(mapper)
}
