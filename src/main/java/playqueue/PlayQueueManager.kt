package playqueue

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import androidx.appcompat.app.player.queue.data.QueueInfo
import app.queue2.QueueListener
import callback.QueueCallback
import media.PlayerLog
import java.util.Collections

/**
 * The play queue: the items in their own order ([originSources]) and, while shuffle is on, in
 * shuffled order ([shuffleSources]); the current item and its index in the active list; the
 * repeat and shuffle modes. [listener] stores it and loads it back.
 */
class PlayQueueManager<T : Any>(@JvmField val context: Context) {
    @JvmField
    val originSources: MutableList<T> = Collections.synchronizedList(ArrayList())

    @JvmField
    val shuffleSources: MutableList<T> = Collections.synchronizedList(ArrayList())

    @Volatile
    @JvmField
    var current: T? = null

    @Volatile
    private var index = -1

    @JvmField
    var queueId: Long = System.currentTimeMillis()

    private var repeatMode = PlaybackStateCompat.REPEAT_MODE_NONE
    private var shuffleMode = PlaybackStateCompat.SHUFFLE_MODE_NONE

    /** Set when the items changed since they were stored. */
    @JvmField
    var modified = false

    /** Set when a store of the full queue is due. */
    @JvmField
    var pendingSave = false

    @JvmField
    var listener: QueueListener<T>? = null

    val hasListener: Boolean
        get() = listener != null

    @JvmField
    var itemsChangedListener: (List<T>) -> Any? = {}

    @JvmField
    var currentChangedListener: (T?) -> Any? = {}

    @JvmField
    var indexChangedListener: (Int) -> Any? = {}

    /** The list that playback walks through: the shuffled one while shuffle is on. */
    fun activeSources(): MutableList<T> = if (isShuffleEnabled()) shuffleSources else originSources

    fun sources(): MutableList<T> = activeSources()

    fun getItems(): MutableList<T> = activeSources()

    val items: List<T>
        @JvmName("itemList") get() = activeSources()

    fun count(): Int = activeSources().size

    fun size(): Int = originSources.size

    val size: Int
        get() = originSources.size

    fun totalCount(): Int = originSources.size

    fun currentIndex(): Int = index

    fun getCurrentIndex(): Int = index

    fun setCurrentIndex(position: Int) {
        if (index != position) {
            index = position
            indexChangedListener.invoke(position)
        }
    }

    /** The same as [setCurrentIndex]. */
    fun setIndex(position: Int) = setCurrentIndex(position)

    /** The current item, set without moving the index (the same field as [current]). */
    var currentItem: T?
        get() = current
        set(value) {
            current = value
        }

    fun getItemAt(position: Int): T? = activeSources().getOrNull(position)

    operator fun get(position: Int): T? = getItemAt(position)

    /** The item at the current index (the first one when it is out of range); with [update] it also becomes [current]. */
    fun currentItem(update: Boolean): T? {
        val item = startItem()
        if (update) setCurrent(item)
        return item
    }

    /** The item at the current index, or the first one when no index is set. */
    fun startItem(): T? = getItemAt(index) ?: getItemAt(0)

    /** The item to open when playback starts again from the end of the queue. */
    val source: T?
        get() = startItem()

    /** The play position stored with the queue, for the first open after [load]. */
    @JvmField
    var restoredSeek: Long = 0L

    fun setCurrent(item: T?) {
        if (current != item) {
            current = item
            currentChangedListener.invoke(item)
        }
        if (item != null) setCurrentIndex(activeSources().indexOf(item))
    }

    /**
     * Replaces the items. [position] is the index of [source] in [items]; with shuffle on, the
     * shuffled order starts at [source].
     */
    fun setItems(items: List<T>, position: Int, source: T?) {
        synchronized(originSources) {
            originSources.clear()
            originSources.addAll(items)
        }
        queueId = System.currentTimeMillis()
        if (isShuffleEnabled()) reshuffle(source)
        setCurrentIndex(if (source != null) activeSources().indexOf(source) else position)
        modified = true
        pendingSave = true
        notifyQueueChanged()
    }

    /** Inserts [items] at [position] of the items (and after the current one when shuffled). */
    fun insert(items: List<T>, position: Int, current: T?) {
        synchronized(originSources) {
            originSources.addAll(position.coerceIn(0, originSources.size), items)
        }
        if (isShuffleEnabled()) {
            synchronized(shuffleSources) {
                shuffleSources.addAll((index + 1).coerceIn(0, shuffleSources.size), items)
            }
        }
        val now = current ?: this.current
        if (now != null) setCurrentIndex(activeSources().indexOf(now))
        modified = true
        pendingSave = true
        notifyQueueChanged()
    }

    /** Inserts [items] into [target]: action 1 appends them, any other action puts them after the current item. */
    fun insertSources(target: MutableList<T>, items: List<T>, action: Int) {
        synchronized(target) {
            val position = if (action == 1) target.size else target.indexOf(current) + 1
            target.addAll(position.coerceIn(0, target.size), items)
        }
    }

    /** The item that [next] would move to, without moving; null at the end as there. */
    fun getNext(wrap: Boolean): T? {
        val list = activeSources()
        if (list.isEmpty()) return null
        var position = if (!wrap && repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) index else index + 1
        if (position >= list.size || position < 0) {
            if (wrap || repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL) position = 0 else return null
        }
        return list[position]
    }

    /** The next item, or null at the end when [wrap] is off and repeat-all is not set. */
    fun next(wrap: Boolean): T? {
        val list = activeSources()
        if (list.isEmpty()) return null
        var position = if (!wrap && repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) index else index + 1
        if (position >= list.size || position < 0) {
            if (wrap || repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL) position = 0 else return null
        }
        val item = list[position]
        setCurrent(item)
        setCurrentIndex(position)
        return item
    }

    /** The previous item; before the first one comes the last one. */
    fun previous(): T? {
        val list = activeSources()
        if (list.isEmpty()) return null
        var position = index - 1
        if (position < 0 || position >= list.size) position = list.size - 1
        val item = list[position]
        setCurrent(item)
        setCurrentIndex(position)
        return item
    }

    fun mode(): Int = repeatMode

    fun repeatMode(): Int = repeatMode

    fun getRepeatMode(): Int = repeatMode

    fun setRepeatMode(mode: Int) {
        repeatMode = mode
        pendingSave = true
    }

    fun shuffleMode(): Int = shuffleMode

    fun isShuffleEnabled(): Boolean = shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_NONE

    fun isShuffleMode(): Boolean = isShuffleEnabled()

    /** Turns shuffle on (a new shuffled order that starts at the current item) or off. */
    fun setShuffleMode(mode: Int) {
        if (mode == shuffleMode) return
        shuffleMode = mode
        if (isShuffleEnabled()) reshuffle(current) else shuffleSources.clear()
        val now = current
        setCurrentIndex(if (now != null) activeSources().indexOf(now) else -1)
        modified = true
        pendingSave = true
        notifyQueueChanged()
    }

    private fun reshuffle(first: T?) {
        synchronized(shuffleSources) {
            shuffleSources.clear()
            val rest = ArrayList(originSources)
            if (first != null && rest.remove(first)) shuffleSources.add(first)
            rest.shuffle()
            shuffleSources.addAll(rest)
        }
    }

    fun notifyQueueChanged() {
        itemsChangedListener.invoke(activeSources())
    }

    fun notifyChanged() {
        notifyQueueChanged()
    }

    /** The queue as it is stored, with [seek] as the play position. */
    fun toQueueInfo(seek: Long): QueueInfo<T> = QueueInfo(
        queueId,
        index,
        seek,
        ArrayList(originSources),
        if (isShuffleEnabled()) ArrayList(shuffleSources) else emptyList(),
        shuffleMode,
        repeatMode
    )

    /** Asks [listener] for the stored queue and takes it over. */
    fun load(callback: QueueCallback? = null) {
        val source = listener ?: return
        source.onQueueRequested(context) { info ->
            @Suppress("UNCHECKED_CAST")
            val restored = info as QueueInfo<T>
            synchronized(originSources) {
                originSources.clear()
                originSources.addAll(restored.mOriginSource)
            }
            synchronized(shuffleSources) {
                shuffleSources.clear()
                shuffleSources.addAll(restored.mShuffleSource)
            }
            queueId = restored.id
            repeatMode = restored.repeat
            shuffleMode = if (restored.mShuffleSource.isEmpty()) PlaybackStateCompat.SHUFFLE_MODE_NONE else restored.shuffle
            index = restored.position
            restoredSeek = restored.seek
            PlayerLog.logTagged("PlayerQueueManager", "Queue Loaded Size ${originSources.size} Position $index")
            notifyQueueChanged()
            callback?.invoke(info)
        }
    }
}
