package app.dispatch4

import app.functional.RemoteRunnable
import app.recycler.ItemDragDecoration
import app.vallavex.EventBus
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable
import music.library.AppGlobals
import player2.PlaybackEvents
import player2.PlayerServiceClient

/** Moves a dragged queue row in the list and in the playing queue. */
class QueueDragListener(private val fragment: QueueFragment) : ItemDragDecoration.OnItemMovedListener {
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        fragment.adapter.moveItem(fromPosition, toPosition)
        EventBus.post(RemoteRunnable { PlayerServiceClient.service?.moveTrack(fromPosition, toPosition) })
    }
}

/** The index of the playing song in [queue] (kind 0), or -1. */
class IndexCallable(private val queue: List<Song>, private val kind: Int) : Callable<Int> {
    override fun call(): Int {
        val current = PlaybackEvents.currentSong ?: return -1
        return queue.indexOfFirst { it.id == current.id }
    }
}

/** The playing song's id, or -1 (kind 0). */
class ApplyQueueCallable(private val kind: Int) : Callable<Long> {
    override fun call(): Long = PlaybackEvents.currentSong?.id ?: -1L
}

/** Marks the playing song's row of the queue list, found by its id (kind 0). */
class ApplyQueueConsumer(private val kind: Int, private val fragment: QueueFragment, private val queue: List<Song>) : Consumer<Long> {
    override fun accept(id: Long) {
        val index = queue.indexOfFirst { it.id == id }
        if (fragment.view == null || index !in queue.indices) return
        val previous = fragment.currentPosition
        fragment.currentPosition = index
        if (previous != index) {
            if (previous in queue.indices) fragment.adapter.notifyItemChanged(previous)
            fragment.adapter.notifyItemChanged(index)
        }
    }
}

object PositionErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}

/** The songs of the playing queue, in queue order, loaded off the main thread. */
internal fun QueueFragment.queueSongs(): Observable<List<Song>> =
    Observable.fromCallable<List<Song>> {
        val ids: LongArray = PlayerServiceClient.service?.getQueueIds() ?: LongArray(0)
        val byId = AppGlobals.MusicLibraryHolder.instance.repository.getSongs(true).associateBy { it.id }
        val songs = ArrayList<Song>(ids.size)
        for (id in ids) {
            byId[id]?.let { songs.add(it) }
        }
        songs
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
