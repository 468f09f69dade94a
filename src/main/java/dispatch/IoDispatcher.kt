package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The main-thread dispatcher that the list screens switch to for their UI updates, under the
 * name the callers use; it is itself a dispatcher and also hands out [dispatcher].
 */
object IoDispatcher : CoroutineDispatcher() {

    @JvmStatic
    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Main

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Dispatchers.Main.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        Dispatchers.Main.dispatch(context, block)
    }
}
