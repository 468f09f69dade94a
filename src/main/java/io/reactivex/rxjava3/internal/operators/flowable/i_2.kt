package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Subscription

/** The app's minified name for doOnLifecycle: [onSubscribe] when subscribed, [onCancel] when cancelled. */
class i_2<T : Any>(upstream: Flowable<T>, onSubscribe: Consumer<*>, onCancel: Action) : ShortFlowable<T>() {
    @Suppress("UNCHECKED_CAST")
    override val source: Flowable<T> =
        upstream.doOnLifecycle(onSubscribe as Consumer<in Subscription>, { }, onCancel)
}
