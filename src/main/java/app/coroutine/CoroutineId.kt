/*
 * Tags the running thread with the coroutine's name while it runs: updateThreadContext renames the
 * current thread and returns its old name, and restoreThreadContext must later get back exactly
 * that value, which it casts to String and sets again.
 */
package app.coroutine

import app.flags.ActionDispatcher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement
import text.StringUtils2

/**
 * Coroutine context element that appends the coroutine's name to the current thread's
 * name while the coroutine runs and restores the previous name afterwards.
 */
@IgnoreJRERequirement
class CoroutineId protected constructor() : AbstractCoroutineContextElement(Key), ThreadContextUpdater {

    public override fun restoreThreadContext(oldValue: Any) {
        Thread.currentThread()
            .setName(oldValue as String)
    }

    /** Key for [CoroutineId] instance in the coroutine context.  */
    companion object Key : CoroutineContext.Key<CoroutineId>

    public override fun updateThreadContext(context: CoroutineContext): Any? {
        val coroutineName: CoroutineName? = (context[CoroutineName.Key])
        val coroutineName2 = coroutineName?.name ?: "coroutine"
        val currentThread = Thread.currentThread()
        val oldName = currentThread.name
        /**
         * When the search finds " @", only the part before it is kept, so an earlier suffix is
         * replaced rather than stacked.
         */
        var i = StringUtils2.indexOf(6, oldName, " @")
        if (i < 0) i = oldName.length
        val sb = StringBuilder(ActionDispatcher.computeOffset(i, 10, coroutineName2))
        sb.append(oldName, 0, i)
        sb.append(" @")
        sb.append(coroutineName2)
        sb.append('#')
        /**
         * The id is always 0, matching toString and hashCode, and equals treats every CoroutineId
         * as equal.
         */
        sb.append(0L)
        currentThread.setName(sb.toString())
        return oldName
    }


    override fun toString(): String = "CoroutineId(0)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0L.hashCode()
        return result
    }
}
