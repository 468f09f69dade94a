/*
 * Adapter that shows covers in a rectangular shadow frame and scales the playing page with play
 * and pause. Binding matches the oval adapter: the cover loads with a tinted placeholder, and
 * success or failure is recorded in loadState. Holders subscribe to playback events while
 * attached. Each event animates the matching page to full size when playing or to 0.8 when paused,
 * and snaps other pages to full size. The adapter-wide suppressAnim flag skips the shrink and the
 * snap until an event for the playing page clears it.
 */
package app.ui.rx

import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import app.image2.ImageLoadListener
import app.image2.ImageOptions
import app.util2.MixedUtils
import bitmaps.ThemeUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemNowplayingCoverRectBinding
import player2.PlaybackEvents

class RectCoverAdapter : NowPlayingAdapter() {
    /**
     * Shared by all holders; while true, updateProgress skips the pause shrink and the snap, and
     * only an event for the playing page resets it.
     */
    var suppressAnim: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemNowplayingCoverRectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (this.songs.isEmpty()) return
        holder.bindSong(this.songs.get(position % songs.size))
    }

    inner class RectViewHolder(val binding: ItemNowplayingCoverRectBinding) :
        BaseViewHolder(binding.root) {
        var song: Song? = null

        init {
            val shadowLayout = binding.shadowLayout
            shadowLayout.shadowEnable = false
            // Starts at the scale that fits the current play state, so a new page does not jump
            // before its first event.
            if (PlaybackEvents.playing) {
                shadowLayout.setScaleX(1f)
                shadowLayout.setScaleY(1f)
            } else {
                shadowLayout.setScaleX(0.8f)
                shadowLayout.setScaleY(0.8f)
            }
        }

        override fun bindSong(data: Song) {
            this.song = data
            val context = binding.root.context
            val drawable = context.getDrawable(2131755124)
            drawable?.setTint(ThemeUtils.getDefaultThemeColor(context))

            val options = ImageOptions.requestOptions().placeholder(drawable)
                .error(drawable)
                .fallback(drawable)

            val imgCover = binding.coverImage
            MixedUtils.loadImage(object : ImageLoadListener() {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Wrapped in runCatching so an exception while setting the shadow does not
                    // stop the load result being recorded.
                    runCatching { binding.shadowLayout.shadowEnable = false }
                    loadState.put(data.id, false)
                    return super.onLoadFailed(e, model, target, isFirstResource)
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    runCatching { binding.shadowLayout.shadowEnable = true }
                    loadState.put(data.id, true)
                    return false
                }
            }, imgCover, options, data)
        }

        override fun updateProgress(data: Pair<Long, Boolean>?) {
            if (data != null) {
                // An event is this page's only when its id matches the bound song and this page is
                // at playingPosition; e.g. event (42, true) with song 42 at position 5 and
                // playingPosition 5 grows the frame to 1.0 over 300 ms.
                if ((song?.id == data.first) && playingPosition == layoutPosition) {
                    if ((data as android.util.Pair<kotlin.Long?, kotlin.Boolean?>).second!!) {
                        binding.shadowLayout.animateScale(300, 1.0f)
                    } else if (!suppressAnim) {
                        binding.shadowLayout.animateScale(300, 0.8f)
                    }
                    // Cleared after the matching page handles one event, so the suppression ends
                    // there.
                    suppressAnim = false
                } else if (!suppressAnim) {
                    // A duration of 0 snaps pages that are not playing back to full size at once.
                    binding.shadowLayout.animateScale(0, 1.0f)
                }
            }
        }

        override fun unsubscribe() {
            super.unsubscribe()
            // Cancels any running scale animation when the view leaves the window.
            binding.shadowLayout.cancelAnimator()
        }
    }
}
