/*
 * Serves random values from the calling thread's ThreadLocalRandom, calling current() on every
 * call so no generator is shared across threads.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import rand.RefreshState

class ThreadLocalRandomProvider : RefreshState() {
    override fun delegate(): Random {
        return ThreadLocalRandom.current()
    }

    override fun nextDouble(bound: Double): Double {
        return ThreadLocalRandom.current().nextDouble(bound)
    }

    /**
     * Bound is exclusive, and origin must be less than bound or ThreadLocalRandom throws
     * IllegalArgumentException.
     */
    override fun nextInt(origin: Int, bound: Int): Int {
        return ThreadLocalRandom.current().nextInt(origin, bound)
    }

    override fun nextLong(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(bound)
    }

    override fun nextLong(origin: Long, bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(origin, bound)
    }
}
