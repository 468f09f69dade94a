/*
 * Keeps resume state for CloudIndex.refresh: on resume it stores the result, sets the sign bit of
 * stateLabel and calls refresh again, passing itself.
 */
package app.cloud.index

import kotlinx.coroutines.sync.Mutex

class RefreshContinuation(private val cloudIndex: CloudIndex) {
    var mutex: Mutex? = null
    var result: Any? = null
    var stateLabel: Int = 0

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        stateLabel = stateLabel or Integer.MIN_VALUE
        return cloudIndex.refresh(this)
    }
}
