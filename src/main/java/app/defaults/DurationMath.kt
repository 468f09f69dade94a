/*
 * Converts a count in a whole time unit to milliseconds and clamps the result to plus or minus
 * MAX_MILLIS instead of letting it overflow. The single companion function is static and needs no
 * instance.
 */
package app.defaults

import base.DurationBase

import kotlin.time.DurationUnit

open class DurationMath protected constructor() : DurationBase(0) {
    companion object {
        /**
         * Clamp bound, equal to 2^62 − 1.
         */
        private const val MAX_MILLIS = 4611686018427387903L

        @JvmStatic
        fun multiplySaturated(a: Long, unit: DurationUnit): Long {
            // This runs before any check on a, so any unit outside days through milliseconds
            // throws IllegalStateException, even when a is zero.
            val millisMultiplier: Long = when (unit) {
                DurationUnit.DAYS -> 86_400_000L
                DurationUnit.HOURS -> 3_600_000L
                DurationUnit.MINUTES -> 60_000L
                DurationUnit.SECONDS -> 1_000L
                DurationUnit.MILLISECONDS -> 1L
                else -> error("Wrong unit for millisMultiplier: $unit")
            }
            if (a == 0L) {
                return 0L
            }
            if (a == 1L) {
                if (millisMultiplier <= MAX_MILLIS) {
                    return millisMultiplier
                }
            } else if (millisMultiplier == 1L) {
                if (a <= MAX_MILLIS) {
                    return a
                }
            } else {
                // Bit length of the product decides whether it can overflow.
                val bits = 128 - java.lang.Long.numberOfLeadingZeros(Math.abs(a)) -
                    java.lang.Long.numberOfLeadingZeros(millisMultiplier)
                // A product of numbers with p and q bits is below 2^(p+q), so under 63 bits it
                // stays within MAX_MILLIS; for example, 2 hours gives 2 + 22 = 24 bits and returns
                // 7,200,000.
                if (bits < 63) {
                    return a * millisMultiplier
                }
                // At exactly 63 bits the product still fits in a Long but may exceed MAX_MILLIS,
                // so it is checked.
                if (bits <= 63) {
                    val product = a * millisMultiplier
                    if (Math.abs(product) <= MAX_MILLIS) {
                        return product
                    }
                }
            }
            // Reached when the product is too large; the sign of a picks which bound is returned.
            return if (a < 0) -MAX_MILLIS else MAX_MILLIS
        }
    }
}
