package app.remote

/** The remote-config interop that crash reports read rollout assignments from. */
interface RemoteInterop
