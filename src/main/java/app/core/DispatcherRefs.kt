/*
 * Exposes the Default coroutine dispatcher as a static field that Java can read.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherRefs {
    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
}
