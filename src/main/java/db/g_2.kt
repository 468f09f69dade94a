package db

import io.reactivex.rxjava3.functions.Function3

/**
 * The minified name of RxJava's [Function3] that the decompiled callers implement: [c] combines three values.
 * The callers' type arguments are nullable, which RxJava's do not allow, so it is a Function3 over non-null values.
 */
fun interface g_2<T1, T2, T3, R> : Function3<Any, Any, Any, Any> {
    fun c(first: T1, second: T2, third: T3): R

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any, t3: Any): Any = c(t1 as T1, t2 as T2, t3 as T3) as Any
}
