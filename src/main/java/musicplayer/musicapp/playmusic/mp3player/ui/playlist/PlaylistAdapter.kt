/*
 * Binds playlists into a sectioned RecyclerView, each row a PlaylistItemView held by a holder that
 * can pulse its background. A holder reads the restore-click listener once, when it is created, so
 * the listener must be set before rows are built; later changes reach only new holders. Binding a
 * row ends any pulse still running, which through ResetBackgroundListener clears the background,
 * and drops the animator so recycled rows carry no highlight over.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import ui.adapter.SectionedAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import dev.android.player.framework.data.model.PlayList
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import unnamed.FunctionDispatcher
import app.dispatch10.PlaylistItemView

class PlaylistAdapter : SectionedAdapter<PlayList, RecyclerView.ViewHolder>() {

    var restoreClickListener: PlaylistItemView.OnRestoreClickListener? = null

    /**
     * Reads and writes the same field as restoreClickListener.
     */
    var onRestoreClickListener: PlaylistItemView.OnRestoreClickListener?
        get() = restoreClickListener
        set(value) {
            restoreClickListener = value
        }

    /** The header rows placed above the playlists. */
    val headers
        get() = headerViews

    init {
        setHasStableIds(true)
    }

    /**
     * Ids are the adapter position, so they stay stable per slot rather than per playlist; a
     * playlist that moves gets a new id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PlaylistViewHolder
        val playlist = getItem(position) as PlayList
        viewHolder.rowView.setData(playlist)
        viewHolder.animator?.end()
        viewHolder.animator = null
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return PlaylistViewHolder(PlaylistItemView(context))
    }

    inner class PlaylistViewHolder(val rowView: PlaylistItemView) :
        RecyclerView.ViewHolder(rowView) {

        var animator: ValueAnimator? = null

        init {
            // Captured once here and never updated for this holder.
            restoreClickListener?.let { rowView.setOnRestoreClickListener(it) }
        }

        // Pulses the row background with the theme's highlight color
        fun startHighlight() {
            // The animator is built once per holder and reused until a bind clears it.
            if (animator == null) {
                val theme = AppContextHolder.context.resources.newTheme()
                val highlightColor = FunctionDispatcher
                    .resolveAttribute(theme, ThemeManager.current, true, 2130968912, true)
                    .data
                // Fades from fully transparent to alpha 60 of 255, about 24%, keeping the
                // highlight color's RGB.
                animator = ValueAnimator.ofArgb(
                    Color.argb(
                        0,
                        Color.red(highlightColor),
                        Color.green(highlightColor),
                        Color.blue(highlightColor)
                    ),
                    Color.argb(
                        60,
                        Color.red(highlightColor),
                        Color.green(highlightColor),
                        Color.blue(highlightColor)
                    )
                )
                animator?.apply {
                    duration = 350L
                    interpolator = AccelerateDecelerateInterpolator()
                    // Three repeats in REVERSE mode give four 350 ms legs (in, out, in, out),
                    // about 1.4 s in all, finishing back at transparent.
                    repeatCount = 3
                    repeatMode = ValueAnimator.REVERSE
                }
                animator!!.addUpdateListener(ColorPulseUpdateListener(this))
                animator?.addListener(ResetBackgroundListener(this))
            }
            animator?.let {
                // Ending first makes a call during a running pulse restart it from the beginning.
                it.end()
                animator?.start()
            }
        }
    }
}
