package com.google.api.client.util

/**
 * The minified name of the API client's ExponentialBackOff state: [a] the current interval (ms),
 * [b] the randomization factor, [c] the multiplier, [d] the start time (System.nanoTime()).
 */
class j_2(
    @JvmField var a: Int = 500,
    @JvmField val b: Double = 0.5,
    @JvmField val c: Double = 1.5,
    @JvmField val d: Long = System.nanoTime(),
)
