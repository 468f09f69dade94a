package app.crash.plugins

import app.crash.logs.SessionMetadata
import app.remote.RemoteInterop

/** Passes the remote-config interop, once available, to the session's metadata. */
class InteropListener(val metadata: SessionMetadata) {
    fun onInteropAvailable(interop: RemoteInterop) {
        metadata.setKey("remote_config", interop.javaClass.name)
    }
}
