/*
 * Binds songs to vinyl-style cover cards and maps each adapter position onto a song by taking it
 * modulo the song list size. Each bind hides the cover and vinyl images, shows the overlay, and
 * loads the song's image into the vinyl view. Success shows both images and hides the overlay,
 * failure keeps the hidden state, and both record the result per song id in loadState. Holders
 * return false from shouldSubscribe and ignore updateProgress, so playback progress does not
 * change these cards.
 */
package app.ui.rx

import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoadListener
import app.image2.ImageOptions
import app.util2.MixedUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import dev.android.player.framework.data.model.Song
import com.bumptech.glide.request.target.Target
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemNowplayingCoverVilylBinding

class VinylCoverAdapter : NowPlayingAdapter() {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val h = holder as BaseViewHolder
        val s = songs
        if (s.isEmpty()) {
            return
        }
        // With 5 songs, position 12 binds song 12 % 5 = 2; the early return above prevents a
        // modulo by zero.
        val song = s[position % s.size]
        h.bindSong(song)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemNowplayingCoverVilylBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VinylViewHolder(binding)
    }

    inner class VinylViewHolder(val binding: ItemNowplayingCoverVilylBinding) : BaseViewHolder(binding.root) {
        override fun shouldSubscribe(): Boolean {
            return false
        }

        override fun updateProgress(pair: Pair<Long, Boolean>?) {

        }

        override fun bindSong(song: Song) {
            // Error and fallback share one resource and no placeholder is set, so the overlay is
            // what shows while loading.
            val options =
                ImageOptions.requestOptions()
                    .error(2131100832)
                    .fallback(2131100832)
            val cover = binding.coverImage
            // Resetting visibility before the load stops a recycled holder from showing the
            // previous song's images.
            cover.visibility = View.INVISIBLE
            val vinyl = binding.vinylImage
            vinyl.visibility = View.INVISIBLE
            val overlay = binding.overlayView
            overlay.visibility = View.VISIBLE
            MixedUtils.loadImage(object : ImageLoadListener() {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failure restores the same state set before the load; any exception from the
                    // views is swallowed so loadState is still written.
                    runCatching {
                        binding.coverImage.visibility = View.INVISIBLE
                        binding.vinylImage.visibility = View.INVISIBLE
                        binding.overlayView.visibility = View.VISIBLE
                    }
                    loadState.put(song.id, false)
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
                        binding.coverImage.visibility = View.VISIBLE
                        binding.vinylImage.visibility = View.VISIBLE
                        binding.overlayView.visibility = View.INVISIBLE
                    }
                    loadState.put(song.id, true)
                    // Returning false lets Glide place the drawable into the vinyl view.
                    return false
                }
            }, vinyl, options, song)
        }
    }
}
