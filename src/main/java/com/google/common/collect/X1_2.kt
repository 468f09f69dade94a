package com.google.common.collect

/** The minified name of Guava's [Multiset] that the decompiled callers use. */
typealias X1_2<E> = Multiset<E>
