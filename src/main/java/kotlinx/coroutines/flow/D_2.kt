package kotlinx.coroutines.flow

import kotlin.jvm.internal.Ref

/**
 * The collector of a flow that leaves out its first value (a state flow's current value): the
 * later values go on to [downstream]; [skipped] counts the values left out.
 */
class D_2<T>(private val skipped: Ref.IntRef, private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (skipped.element >= 1) {
            downstream.emit(value)
        } else {
            skipped.element++
        }
    }
}
