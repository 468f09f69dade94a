package app.crash.plugins

import app.inject.Deferred
import app.remote.RemoteInterop

/** Holds the deferred remote-config interop that crash reports read rollouts from. */
class InteropHolder(val deferred: Deferred<RemoteInterop>)
