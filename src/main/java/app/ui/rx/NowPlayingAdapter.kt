/*
 * Base adapter for a looping now-playing pager: it keeps a shared song list, a per-song image-load
 * map and the adapter position of the playing page, and reports a near-endless item count so
 * subclasses bind each position modulo the list size. Its view holders subscribe to playback
 * position events while attached to a window and dispose the subscription on detach, passing each
 * event to updateProgress on the main scheduler. Subclasses supply holder creation, binding and
 * progress handling, and oval holders opt out of subscribing.
 */
package app.ui.rx

import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.internal.operators.flowable.f_2
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import player2.PlaybackEvents
import scheduler.android.MainScheduler
import java.util.Collections

abstract class NowPlayingAdapter : RecyclerView.Adapter<NowPlayingAdapter.BaseViewHolder>() {
    /**
     * Maps a song id to whether its cover loaded (true) or failed (false); the subclasses' image
     * listeners fill it, and insertion order is kept.
     */
    val loadState = LinkedHashMap<Long, Boolean?>()
    /**
     * A synchronized list, so each single call takes a lock; the instance is a val that is only
     * cleared and refilled, so every alias below sees the same list.
     */
    val songs: MutableList<Song> = Collections.synchronizedList<Song>(ArrayList<Song>())
    /**
     * Adapter position of the playing page, or -1 for none; holders compare it with their
     * layoutPosition to decide whether an event is theirs.
     */
    var playingPosition = -1

    /**
     * Clears and refills in place, then redraws every item; an empty input leaves the list empty.
     */
    fun setSongs(data: List<Song>) {
        val mutableList = this.songs
        mutableList.clear()
        if (data.isNotEmpty()) mutableList.addAll(data)
        notifyDataSetChanged()
    }

    // The same state under the names the vinyl page uses.
    val songList: MutableList<Song> get() = songs
    val canSwitchSong: LinkedHashMap<Long, Boolean?> get() = loadState

    /** The same map as [loadState]. */
    val loadStates: LinkedHashMap<Long, Boolean?> get() = loadState
    var currentSongId: Int
        get() = playingPosition
        set(value) {
            playingPosition = value
        }

    fun submitList(data: List<Song>) = setSongs(data)

    override fun getItemCount(): Int {
        // 無限に循環させるため最大値を返す
        return Int.Companion.MAX_VALUE
    }

    abstract class BaseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var subscription: LambdaSubscriber<*>? = null

        init {
            view.addOnAttachStateChangeListener(AttachStateListener())
        }

        open fun shouldSubscribe(): Boolean {
            return this !is OvalCoverAdapter.OvalViewHolder
        }

        open fun unsubscribe() {
            if (subscription != null) subscription!!.dispose()
        }

        abstract fun bindSong(data: Song)
        abstract fun updateProgress(data: Pair<Long, Boolean>?)

        inner class AttachStateListener : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                unsubscribe()
            }

            override fun onViewAttachedToWindow(v: View) {
                if (shouldSubscribe()) {
                    // Reuses a live subscription, so a second attach without a detach in between
                    // does not add another subscriber.
                    if (subscription == null || subscription!!.isDisposed) {
                        subscription = f_2(
                            PlaybackEvents.positionEvents.toFlowable(BackpressureStrategy.LATEST)
                                .observeOn(MainScheduler.getMainScheduler())
                        )
                            .subscribe(
                                PairConsumer(this@BaseViewHolder),
                                ErrorLogger.INSTANCE
                            ) as LambdaSubscriber<*>
                    }
                    // Pushes the current position and play state at once, so the page is correct
                    // before the next event arrives.
                    updateProgress(Pair<Long, Boolean>(PlaybackEvents.position, PlaybackEvents.playing))
                }
            }
        }
    }
}
