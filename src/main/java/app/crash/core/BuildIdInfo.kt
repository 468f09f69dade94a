package app.crash.core

/** One native library's build id, as the app declares it in its resources. */
class BuildIdInfo(val library: String, val arch: String, val buildId: String)
