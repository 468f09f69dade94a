/*
 * A coroutine context element, stored under whatever key its creator passes in, that serves as the
 * uncaught-exception handler for launches.
 */
package dev.android.player.business.service.equalizer

class CoroutineErrorHandler(key: kotlin.coroutines.CoroutineContext.Key<*>) : kotlin.coroutines.AbstractCoroutineContextElement(key), kotlinx.coroutines.CoroutineExceptionHandler {
    // Failures of background equalizer calls are ignored.
    override fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
    }
}
