package com.google.common.collect

/** The minified holder of Guava's one-value transform: [d_2.a] maps a value. */
class K1_2 {
    fun interface d_2 {
        fun a(value: Any?): Any?
    }
}
