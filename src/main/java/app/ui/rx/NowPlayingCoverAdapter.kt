/*
 * Binds songs from the inherited song list to rounded cover cards, and maps every adapter position
 * onto a song by taking it modulo the list size. Each holder loads its cover through
 * MixedUtils.loadImage with a theme-tinted stand-by image, switches the card shadow on or off by
 * the load result, and records that result per song id in the shared loadState. The shadow
 * layout's scale follows playback, starting at 1 or 0.8 from PlaybackEvents.playing and then
 * animated by updateProgress. skipFade is shared by every holder of one adapter and suppresses
 * shrinks and resets until the holder of the playing item handles an update.
 */
package app.ui.rx

import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoadListener
import app.image2.ImageOptions
import app.util2.MixedUtils
import bitmaps.ThemeUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import dev.android.player.framework.data.model.Song
import com.bumptech.glide.request.target.Target
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemNowplayingCoverRoundRectBinding
import player2.PlaybackEvents

class NowPlayingCoverAdapter : NowPlayingAdapter() {
    /**
     * When true, updateProgress skips the 0.8 shrink on the playing item's holder and the instant
     * reset on other holders; only the playing item's holder sets it back to false.
     */
    var skipFade = false

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val h = holder as BaseViewHolder
        val s = songs
        if (s.isEmpty()) {
            return
        }
        // Position wraps around the list: with 3 songs, position 7 binds song 7 % 3 = 1; the early
        // return above prevents a modulo by zero.
        val song = s[position % s.size]
        h.bindSong(song)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemNowplayingCoverRoundRectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CoverViewHolder(binding)
    }

    inner class CoverViewHolder(val binding: ItemNowplayingCoverRoundRectBinding) : BaseViewHolder(binding.root) {
        var song: Song? = null

        override fun bindSong(data: Song) {
            song = data
            val context = binding.root.context
            // One tinted drawable serves as placeholder, error and fallback, so a loading, failed
            // or missing cover all look the same.
            val drawable = context.getDrawable(2131755125)
            drawable?.setTint(ThemeUtils.getDefaultThemeColor(context))
            val options =
                ImageOptions.requestOptions().placeholder(drawable).error(drawable).fallback(drawable)
            val cover = binding.coverImage
            MixedUtils.loadImage(object : ImageLoadListener() {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Any exception from toggling the shadow is swallowed, so loadState is still
                    // recorded and the listener still returns.
                    runCatching {
                        binding.shadowLayout.shadowEnable = false
                    }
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
                    runCatching {
                        binding.shadowLayout.shadowEnable = true
                    }
                    loadState.put(data.id, true)
                    // Returning false leaves the request unhandled by the listener, so Glide still
                    // sets the drawable on the target.
                    return false
                }
            }, cover, options, data)
        }

        /**
         * The shadow stays off until a cover has loaded; a new card starts at full size while
         * playing and at 0.8 while paused.
         */
        init {
            val cover = binding.shadowLayout
            cover.shadowEnable = false
            if (PlaybackEvents.playing) {
                cover.scaleX = 1f
                cover.scaleY = 1f
            } else {
                cover.scaleX = 0.8f
                cover.scaleY = 0.8f
            }
        }

        override fun updateProgress(pair: Pair<Long, Boolean>?) {
            if (pair == null) {
                return
            }
            // An update applies only if pair.first matches this holder's song id and its layout
            // position equals playingPosition, because wrapping shows the same song at many
            // positions.
            val songUpdating: Boolean = if (song?.id == (pair.first)) {
                val position = playingPosition
                val layoutPosition = layoutPosition
                position == layoutPosition
            } else {
                false
            }
            if (songUpdating) {
                // pair.second true grows the card to 1 over 300 ms; false shrinks it to 0.8 unless
                // skipFade is set.
                val release = pair.second
                if (release) {
                    binding.shadowLayout.animateScale(300, 1f)
                } else {
                    if (!skipFade) {
                        binding.shadowLayout.animateScale(300, 0.8f)
                    }
                }
                skipFade = false
                return
            }

            // Holders not showing the playing item snap to full scale with a zero-length
            // animation.
            if (!skipFade) {
                binding.shadowLayout.animateScale(0, 1f)
            }
        }

        override fun unsubscribe() {
            super.unsubscribe()
            // Stops any running scale animation once the base unsubscribe has run.
            binding.shadowLayout.cancelAnimator()
        }
    }
}
