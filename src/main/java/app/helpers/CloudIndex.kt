package app.helpers

/** A listener of playback events; [Info] says when and where in the queue an event happened. */
interface CloudIndex {
    class Info(@JvmField val realtimeMs: Long, @JvmField val windowIndex: Int)

    fun onEvent(info: Info?, event: Any?)
}
