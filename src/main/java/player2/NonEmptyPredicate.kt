/*
 * Tests that a value, cast to a List, has at least one element; any value that is not a list makes
 * the cast throw.
 */
package player2

import app.functional.ValuePredicate

public class NonEmptyPredicate<T>() : ValuePredicate<Any?> {
    public override fun test(value: Any?): Boolean {
        val values = value as List<T>
        return !values.isEmpty()
    }

    public companion object {
        private val instance = NonEmptyPredicate<Any>()
    }
}
