package androidx.fragment.app

import playback.PlaybackManager
import queue.PlayQueueItem

/** Work posted to the main thread; kind 1 tells the playback manager [target]'s queue listener of the new queue [value]. */
class b_2(private val kind: Int, private val target: Any?, private val value: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            else -> (target as PlaybackManager).queueListener.invoke(value as List<PlayQueueItem?>)
        }
    }
}
