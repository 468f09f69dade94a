/*
 * Supplies a value on request; DeferredValue hands one to its handlers.
 */
package deferred

fun interface ValueProvider {
    fun get(): Any?
}
