/*
 * Clamps Float, Int, Long and Short values into closed ranges and builds IntSpan values, throwing
 * IllegalArgumentException when the bounds are inverted or a step is not positive.
 */
package app.util5

import app.base.ViewFinder

open class RangeUtils protected constructor() : ViewFinder(0) {
    companion object {
        @JvmStatic
        fun Float.coerceInFloat(minimum: Float, maximum: Float): Float {
            // A NaN bound makes this test false, so nothing is thrown and the value passes through
            // unless the other bound clamps it. For example, 5f with minimum NaN and maximum 10f
            // returns 5f.
            return if (!(minimum > maximum)) {
                if (this < minimum) minimum
                else if (this > maximum) maximum
                else this
            } else {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            }
        }

        @JvmStatic
        fun Int.coerceInInt(minimum: Int, maximum: Int): Int {
            // Equal bounds are allowed: 7 clamped to 3 and 3 returns 3.
            return if (minimum <= maximum) {
                if (this < minimum) minimum
                else if (this > maximum) maximum
                else this
            } else {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            }
        }

        @JvmStatic
        fun Long.coerceInLong(minimum: Long, maximum: Long): Long {
            return if (minimum <= maximum) {
                if (this < minimum) minimum
                else if (this > maximum) maximum
                else this
            } else {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            }
        }

        @JvmStatic
        fun Short.coerceInShort(minimum: Short, maximum: Short): Short {
            return if (minimum <= maximum) {
                if (this < minimum) minimum
                else if (this > maximum) maximum
                else this
            } else {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            }
        }

        @JvmStatic
        fun IntSpan.withStep(step: Int): SteppedIntSpan {
            require(step > 0) { "Step must be positive, was: $step." }
            val first = this.first
            val last = this.last
            // Keep the direction of the receiver
            val stepSign = if (this.step > 0) step else -step

            return SteppedIntSpan(first, last, stepSign)
        }

        @JvmStatic
        infix fun Int.rangeUntil(endExclusive: Int): IntSpan {
            // Keeps endExclusive - 1 from wrapping around to Int.MAX_VALUE. Otherwise 3 rangeUntil
            // 6 gives IntSpan(3, 5, 1).
            return if (endExclusive <= Int.MIN_VALUE) {
                IntSpan.EMPTY
            } else {
                IntSpan(this, endExclusive - 1, 1)
            }
        }
    }
}
