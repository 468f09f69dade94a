package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/** Makes the coroutine scopes of the app's one-off jobs, each with its own supervisor job. */
object CoroutineScopes {
    /** A new scope on the main thread. */
    @JvmStatic
    fun newScope(): CoroutineScope = CoroutineScope(Dispatchers.Main + ScopeContexts.create())

    /** A new scope on [context]. */
    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context + ScopeContexts.create())

    /** A scope on [context] as given. */
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)
}
