package streams

import io.reactivex.rxjava3.internal.operators.flowable.m_2

/** A stream with the short operator names of the minified code; [m_2.wrap] makes one. */
typealias StreamWrapper<T> = m_2<T>
