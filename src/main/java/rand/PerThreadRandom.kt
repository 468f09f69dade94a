/*
 * Gives each thread its own java.util.Random, created on that thread's first use.
 */
package rand

import java.util.Random

class PerThreadRandom : DelegatingRandom() {
    val localRandom = RandomHolder()
    class RandomHolder : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
    override final fun delegate(): Random = localRandom.get()
}
