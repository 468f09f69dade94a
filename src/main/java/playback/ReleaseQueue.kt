/*
 * Keeps entries, each wrapping a Resource, in first-in, first-out order on a LinkedBlockingQueue.
 */
package playback

/** Resources waiting to be released. */
class ReleaseQueue {
    private val entries = java.util.concurrent.LinkedBlockingQueue<Entry>()

    fun add(entry: Entry) {
        entries.add(entry)
    }

    /**
     * Returns null when the queue is empty and never blocks.
     */
    fun poll(): Entry? = entries.poll()

    fun interface Resource {
        fun release()
    }

    class Entry(@JvmField val resource: Resource)
}
