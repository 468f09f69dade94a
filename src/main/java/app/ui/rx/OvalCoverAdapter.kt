/*
 * Adapter that shows song covers in an oval shadow frame, binding each looping position to the
 * song at that position modulo the list size. Each holder loads its cover through the shared image
 * loader with a theme-tinted drawable as placeholder, error and fallback, records the outcome in
 * loadState and turns the shadow on only for a loaded image. The corner radius is half the frame
 * width, measured from a layout pass and kept in coverWidth so holders created later apply it
 * directly. These holders never subscribe to playback events, so updateProgress does nothing.
 */
package app.ui.rx

import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.image2.ImageLoadListener
import app.image2.ImageOptions
import app.util2.MixedUtils
import bitmaps.ThemeUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemNowplayingCoverOvalBinding

class OvalCoverAdapter : NowPlayingAdapter() {
    /**
     * Frame width in pixels; 0 until a holder's first layout pass measures it.
     */
    var coverWidth: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemNowplayingCoverOvalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OvalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // With no songs there is nothing to bind, and the check also avoids a modulo by zero; with
        // 3 songs, position 7 binds songs[1].
        if (this.songs.isEmpty()) return
        holder.bindSong(this.songs.get(position % songs.size))
    }

    inner class OvalViewHolder(val binding: ItemNowplayingCoverOvalBinding) :
        BaseViewHolder(binding.root) {
        override fun bindSong(data: Song) {
            val context = binding.root.context
            val drawable = context.getDrawable(2131755123)
            drawable?.setTint(ThemeUtils.getDefaultThemeColor(context))

            val options = ImageOptions.requestOptions().placeholder(drawable)
                .error(drawable)
                .fallback(drawable)

            val imageView = binding.coverImage
            MixedUtils.loadImage(object : ImageLoadListener() {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // The shadow stays off when the cover fails, and the failure is recorded for
                    // this song id.
                    binding.shadowLayout.shadowEnable = false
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
                    binding.shadowLayout.shadowEnable = true
                    loadState.put(data.id, true)
                    // Returning false lets Glide set the loaded drawable on the target itself.
                    return false
                }
            }, imageView, options, data)
        }

        override fun updateProgress(data: Pair<Long, Boolean>?) {
        }

        init {
            val shadowLayout = binding.shadowLayout
            shadowLayout.shadowEnable = false
            if (coverWidth > 0) {
                // Half the width rounds the frame fully, e.g. 600 px wide gives a 300 px radius.
                shadowLayout.setCornerRadius(coverWidth / 2f)
            } else {
                shadowLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed on its first call, so each holder measures the width once
                            // and not on every later layout.
                            binding.shadowLayout.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this)
                            coverWidth = binding.shadowLayout.width
                            binding.shadowLayout.setCornerRadius(coverWidth / 2f)
                        }
                    })
            }
        }
    }
}
