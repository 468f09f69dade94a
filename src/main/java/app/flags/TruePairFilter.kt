/*
 * Passes an android.util.Pair only when its second value is true. The casts throw for anything
 * that is not a Pair or whose second value is not a Boolean.
 */
package app.flags

import android.util.Pair
import app.functional.ValuePredicate

class TruePairFilter<T> : ValuePredicate<Any> {
    override fun test(pair: Any) = (pair as Pair<*, *>).second as Boolean
    companion object {
        @JvmField
        val instance = TruePairFilter<Any>()
    }
}
