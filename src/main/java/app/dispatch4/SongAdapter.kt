/*
 * Shows the play queue as draggable rows and can highlight a row with a short pulsing background.
 * createItemViewHolder builds a DraggableItemView marked as coming from a PlayQueue. bindItem
 * attaches the song and ends any highlight left from an earlier binding. SongViewHolder turns
 * clicks into either opening PlayerActivity, for the song now playing, or posting a
 * ServiceRunnable with the row position to the EventBus. Clicks do nothing while listener is null.
 */
package app.dispatch4

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import dev.android.player.framework.data.model.PlayQueue
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.utils.statics.PlayerActionStatics
import app.dispatch10.DraggableItemView
import app.AppContextHolder
import app.vallavex.EventBus
import ui.adapter.SectionedAdapter
import unnamed.FunctionDispatcher
import player2.PlaybackEvents
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder

class SongAdapter : SectionedAdapter<Song, RecyclerView.ViewHolder>() {

    /**
     * Its target must be a QueueFragment, or clicks throw at the cast.
     */
    @JvmField
    var listener: CallbackAdapter? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val draggableItemView = DraggableItemView(context)
        draggableItemView.setIsCanDrag(true)
        draggableItemView.setFromSource(PlayQueue())
        return SongViewHolder(draggableItemView)
    }

    /**
     * Errors inside are printed and leave the row as it was. Ending the previous animator fires
     * ResetBackgroundListener, which clears the background. Setting it to null makes the next
     * startHighlight build a fresh one, so a recycled row does not keep pulsing for its old song.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val songHolder = holder as SongViewHolder
        val item = getItem(position)
        val song = item as Song
        try {
            songHolder.song = song
            val itemView = songHolder.itemView
            val draggableView = itemView as DraggableItemView
            draggableView.bind(song, null)
            val boundItemView = songHolder.itemView
            val dragItemView = boundItemView as DraggableItemView
            dragItemView.setIsCanDrag(true)
            val runningAnimator = songHolder.animator
            if (runningAnimator != null) {
                runningAnimator.end()
            }
            songHolder.animator = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Declared inner so that onClick can read the adapter's listener.
     */
    inner class SongViewHolder(draggableItemView: DraggableItemView) : RecyclerView.ViewHolder(draggableItemView),
        View.OnClickListener {

        /**
         * Null until bindItem runs, and onClick ignores clicks until then.
         */
        var song: Song? = null
        /**
         * Built on the first startHighlight and cleared by bindItem.
         */
        var animator: ValueAnimator? = null

        init {
            StringDecoder.decode("", "")
            draggableItemView.setOnClickListener(this)
        }

        /**
         * The theme color's RGB is kept and its alpha animated from 0 to 60 of 255 and back. At
         * 350 ms per pass, repeatCount 3 in REVERSE gives four passes, 1400 ms in total, ending at
         * alpha 0.
         */
        fun startHighlight() {
            if (this.animator == null) {
                val resources = AppContextHolder.context.getResources()
                val themeMgr_themeResId = ThemeManager.themeResId
                val newTheme = resources.newTheme()
                val highlightAttr = 2130968912

                val resolveAttribute = FunctionDispatcher.resolveThemeAttribute(
                    newTheme,
                    themeMgr_themeResId,
                    true,
                    highlightAttr,
                    true
                )
                val integer = resolveAttribute.data
                this.animator = ValueAnimator.ofArgb(
                    *intArrayOf(
                        Color.argb(
                            0,
                            Color.red(integer),
                            Color.green(integer),
                            Color.blue(integer)
                        ),
                        Color.argb(
                            60,
                            Color.red(integer),
                            Color.green(integer),
                            Color.blue(integer)
                        )
                    )
                )
                val c = this.animator
                if (c != null) {
                    c.setDuration(350)
                }
                val c2 = this.animator
                if (c2 != null) {
                    c2.setInterpolator(AccelerateDecelerateInterpolator())
                }
                val c3 = this.animator
                if (c3 != null) {
                    c3.repeatCount = 3
                }
                val c4 = this.animator
                if (c4 != null) {
                    c4.setRepeatMode(ValueAnimator.REVERSE)
                }
                val c5 = this.animator
                if (c5 != null) {
                    c5.addUpdateListener(AnimatorUpdateAdapter(this, 0))
                }
                val c6 = this.animator
                c6?.addListener(ResetBackgroundListener(this))
            }

            val first = this.animator
            if (first != null) {
                // Ending first stops a pulse in progress and fires the reset listener, so a
                // repeated call restarts the pulse from alpha 0.
                first.end()
                val second = this.animator
                second?.start()
            }
        }

        override fun onClick(view: View) {
            val song = this.song ?: return
            // NO_POSITION means the row has no current adapter position, as during removal, and
            // the click is dropped.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val adapterCallback = listener
                if (adapterCallback != null) {
                    val position = bindingAdapterPosition
                    val queueFragment = adapterCallback.target as QueueFragment
                    StringDecoder.decode("", "")
                    // The row counts as the current track when playback is on and
                    // PlaybackEvents.position equals the song id.
                    if (PlaybackEvents.playing &&
                        PlaybackEvents.position == song.id
                    ) {
                        val intent = Intent(
                            queueFragment.requireContext(),
                            PlayerActivity::class.java
                        )
                        intent.addFlags(67108864)
                        queueFragment.startActivity(intent)
                        return
                    } else {
                        // ServiceRunnable receives the adapter position, not the song id.
                        PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                        val s = ServiceRunnable(position)
                        EventBus.post(s)
                        return
                    }
                }
            }
        }
    }
}
