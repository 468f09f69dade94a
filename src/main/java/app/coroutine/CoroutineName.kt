/*
 * Supplies a coroutine context element with a fixed name, so every instance equals every other and
 * all share one hash code; CoroutineId reads this name when it renames threads.
 */
package app.coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineName : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<CoroutineName>

    val name: String = "Room Invalidation Tracker Refresh"


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineName) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        return result
    }

    override fun toString(): String = "CoroutineName($name)"
}
