package app.listeners

import app.crash.plugins.InteropListener
import app.inject.Deferred
import app.inject.InstanceProvider
import app.remote.RemoteInterop

/** Hands a deferred dependency, once available, to its listener; [kind] picks the listener type. */
class ListenerRelay(val target: Any, val kind: Int) : Deferred.Handler {
    override fun onDependencyResolved(provider: InstanceProvider) {
        val interop = provider.get() as? RemoteInterop ?: return
        (target as InteropListener).onInteropAvailable(interop)
    }
}
