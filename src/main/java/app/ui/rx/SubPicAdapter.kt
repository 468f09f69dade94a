/*
 * Adapter for the sub picture page: a square cover with a ripple around it that runs while the
 * song on the playing page plays. The cover side is measured from a layout pass and cached in
 * coverSize, so holders created later apply it directly. Binding loads the cover with the default
 * cover as placeholder and starts or clears the ripple from isPaused and the player state. Each
 * playback event starts the ripple on the matching page while playing, and clears it on every
 * other page or while the adapter is paused.
 */
package app.ui.rx

import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.AppContextHolder
import app.image2.ImageOptions
import app.prefs.ScreenUtils
import app.util2.MixedUtils
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingSubPicBinding
import player2.PlaybackEvents

class SubPicAdapter(val context: android.content.Context? = null) : NowPlayingAdapter() {
    /**
     * Without JvmName, both this setter and the one of its alias paused would compile to setPaused
     * and clash.
     */
    @set:JvmName("setIsPausedValue")
    var isPaused: Boolean = false

    /** The same flag as [isPaused]. */
    @set:JvmName("setPausedValue")
    var paused: Boolean
        get() = isPaused
        set(value) {
            isPaused = value
        }

    /** The queue shown by the pages. */
    var items: List<Song>
        get() = songs
        set(value) = setSongs(value)
    /**
     * Cover side in pixels; 0 until the first holder's layout measures it.
     */
    var coverSize: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = FragmentNowplayingSubPicBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SubPicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (this.songs.isEmpty()) return
        holder.bindSong(this.songs.get(position % songs.size))
    }

    inner class SubPicViewHolder(val binding: FragmentNowplayingSubPicBinding) :
        BaseViewHolder(binding.root) {
        var song: Song? = null

        init {
            if (this@SubPicAdapter.coverSize > 0) {
                applyCoverSize(this@SubPicAdapter.coverSize, binding)
            } else {
                binding.root.getViewTreeObserver()
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.root.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this)
                            // Takes the smallest of root height, root width, and screen width
                            // minus twice r(28); e.g. height 1000, width 900 and a screen limit of
                            // 1000 give 900.
                            val size = Math.min(
                                binding.root.getHeight(),
                                Math.min(
                                    binding.root.getWidth(),
                                    ScreenUtils.screenWidth(AppContextHolder.appContext) - com.google.android.play.core.appupdate.d_2.r(
                                        28
                                    ) * 2
                                )
                            )
                            coverSize = size
                            // The 40dp taken off is twice the 20dp that the ripple's end radius
                            // reaches past the cover edge, so the ripple fits inside the measured
                            // size.
                            coverSize -= ScreenUtils.dpToPx(binding.root.context, 40f)
                            applyCoverSize(this@SubPicAdapter.coverSize, binding)
                        }
                    })
            }
        }

        private fun applyCoverSize(size: Int, b: FragmentNowplayingSubPicBinding) {
            // カバー画像のサイズを設定
            val imgCover = b.coverImage
            val ripple = b.rippleView
            var lp: ViewGroup.LayoutParams = imgCover.getLayoutParams() as ViewGroup.LayoutParams
            lp.height = size
            lp.width = size
            imgCover.setLayoutParams(lp)

            lp = ripple.getLayoutParams() as ViewGroup.LayoutParams
            lp.height = size
            lp.width = size
            ripple.setLayoutParams(lp)

            // Ripple側のサイズも設定
            val rippleRadius = size / 2 + ScreenUtils.dpToPx(AppContextHolder.appContext, 20f)
            val rippleWidth = size
            val rippleHeight = size
            ripple.endRadius = rippleRadius
            ripple.originRadius = (size / 2).toFloat()
            ripple.customWith = rippleWidth
            ripple.customHeight = rippleHeight
        }

        override fun bindSong(data: Song) {
            this.song = data

            val options = ImageOptions
                .requestOptions()
                .placeholder(ImageOptions.defaultCover())
                .error(ImageOptions.defaultCover())
                .fallback(ImageOptions.defaultCover())

            val imgCover = binding.coverImage
            val ripple = binding.rippleView
            MixedUtils.loadImage(
                null,
                imgCover,
                options,
                data
            )
            // While the adapter is paused, the ripple is stopped and cleared whatever the player
            // state.
            if (this@SubPicAdapter.isPaused) {
                ripple.clearRipples()
                ripple.stopRipple()
            } else if (!ripple.running) {
                if (PlaybackEvents.playing) {
                    // Marks the ripple running, resets it, then posts stopRunnable through the
                    // ripple's handler; the post is skipped when there is no handler.
                    ripple.running = true
                    ripple.stopRipple()
                    ripple.clearRipples()
                    val handler = ripple.rippleHandler
                    if (handler != null)
                        handler.post(ripple.stopRunnable!!)
                }
            }
        }

        override fun updateProgress(data: Pair<Long, Boolean>?) {
            if (data != null) {
                // Only the page at playingPosition that shows the event's song keeps a ripple, and
                // only while the adapter is not paused.
                if ((song?.id == data.first && playingPosition == layoutPosition) && !isPaused) {
                    if ((data as android.util.Pair<kotlin.Long?, kotlin.Boolean?>).second!!) {
                        val ripple = binding.rippleView
                        // This guard stops every position event during playback from restarting
                        // the ripple.
                        if (!ripple.running) {
                            ripple.running = true
                            ripple.stopRipple()
                            ripple.clearRipples()
                            val handler = ripple.rippleHandler
                            if (handler != null) handler.post(ripple.stopRunnable!!)
                        }
                    } else {
                        binding.rippleView.clearRipples()
                        binding.rippleView.stopRipple()
                    }
                } else {
                    // Pages that do not match, and every page while paused, have their ripple
                    // cleared and stopped.
                    binding.rippleView.clearRipples()
                    binding.rippleView.stopRipple()
                }
            }
        }
    }
}
