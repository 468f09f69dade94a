/*
 * Adapts a java.util.Random returned by delegate() to Kotlin's Random, forwarding each call.
 * delegate() is called again for every value, so a subclass may return a different instance each
 * time.
 */
package rand

import kotlin.random.Random

abstract class DelegatingRandom : Random() {
    abstract fun delegate(): java.util.Random
    final override fun nextBits(bitCount: Int): Int {
        val rand = delegate().nextInt()
        // Keeps the top bitCount bits of a 32-bit value; for example, 8 bits gives shift 24 and a
        // result of 0 to 255. For 0 bits, a shift of 32 acts as a shift of 0 on Int, so the mask,
        // all ones only when bitCount is positive, forces 0.
        val shift = 32 - bitCount
        return (-bitCount shr 31) and (rand ushr shift)
    }
    final override fun nextBoolean(): Boolean = delegate().nextBoolean()
    final override fun nextBytes(array: ByteArray): ByteArray {
        delegate().nextBytes(array)
        return array
    }
    final override fun nextDouble(): Double = delegate().nextDouble()
    final override fun nextFloat(): Float = delegate().nextFloat()
    final override fun nextInt(): Int = delegate().nextInt()
    final override fun nextInt(until: Int): Int = delegate().nextInt(until)
    final override fun nextLong(): Long = delegate().nextLong()
}
