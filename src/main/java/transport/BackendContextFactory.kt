package transport

import android.content.Context
import com.google.android.datatransport.runtime.backends.CreationContext
import com.google.android.datatransport.runtime.time.Clock

/** Makes the creation context that a transport backend is built with. */
class BackendContextFactory(
    private val context: Context,
    private val wallClock: Clock,
    private val monotonicClock: Clock
) {
    fun create(backendName: String): CreationContext =
        CreationContext.create(context, wallClock, monotonicClock, backendName)
}
