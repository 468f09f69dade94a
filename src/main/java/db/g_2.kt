package db

import io.reactivex.rxjava3.functions.Function3

/** The minified name of RxJava's [Function3] that the decompiled callers implement: [c] combines three values. */
fun interface g_2<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    fun c(first: T1, second: T2, third: T3): R

    override fun apply(t1: T1, t2: T2, t3: T3): R = c(t1, t2, t3)
}
