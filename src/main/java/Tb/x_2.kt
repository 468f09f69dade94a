package Tb

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Applies and restores the thread context elements of a coroutine context (the minified name for it). */
object x_2 {
    /** Applies every thread context element of [context]; answers what [a] restores. */
    @JvmStatic
    fun c(context: CoroutineContext, countOrElement: Any?): Any? {
        val states = ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()
        context.fold(Unit) { _, element ->
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                val threadElement = element as ThreadContextElement<Any?>
                states.add(threadElement to threadElement.updateThreadContext(context))
            }
        }
        return states
    }

    /** Restores the thread state that [c] answered, last applied first. */
    @JvmStatic
    fun a(context: CoroutineContext, oldState: Any?) {
        val states = oldState as? List<*> ?: return
        @Suppress("UNCHECKED_CAST")
        for (entry in states.asReversed()) {
            val (element, state) = entry as Pair<ThreadContextElement<Any?>, Any?>
            element.restoreThreadContext(context, state)
        }
    }
}
