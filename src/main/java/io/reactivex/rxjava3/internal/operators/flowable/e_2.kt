package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/** The app's minified name for delay over [upstream]: each value goes on [delaySeconds] seconds later, on [scheduler]. */
class e_2<T : Any>(
    upstream: Flowable<T>,
    delaySeconds: Long,
    scheduler: Scheduler
) : ShortFlowable<T>() {
    override val source: Flowable<T> = upstream.delay(delaySeconds, TimeUnit.SECONDS, scheduler)
}
