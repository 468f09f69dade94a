/*
 * A home section that lists top tracks horizontally, using the binding and recyclerview of its
 * base class. setTracks hides the whole section for a null or empty list and otherwise hands the
 * list to a lazily created TrackAdapter. Each row shows the song title, the song's count formatted
 * by NumberFormatter and artwork loaded through MixedUtils. TrackViewHolder is an inner class, so
 * its click listener can receive the adapter instance along with the holder.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch10.BaseForYouComponentView
import app.dispatch10.ClickActionListener
import app.playlist.search.LazyAdapterFactory
import app.media.MediaUtils
import app.prefs.NumberFormatter
import app.prefs.ViewEffects
import app.recycler.SpacingDecorations
import app.ui.click.DispatchingClickListener
import app.utils.CommonUtils
import app.util2.MixedUtils
import com.google.android.play.core.appupdate.d_2
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemTopTrackViewBinding
import ui.adapter.SectionedAdapter

class TopTrackComponentView(context: Context, attrs: AttributeSet) :
    BaseForYouComponentView(context, attrs) {

    /**
     * Created on first access, which is the assignment to recyclerview in init.
     */
    private val adapter: TrackAdapter  by lazy(LazyAdapterFactory(2))

    init {
        binding.titleText.setText(R.string.nav_top_tracks)
        binding.subtitleText.setOnClickListener(DispatchingClickListener(this, 4))
        recyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerview.adapter = adapter
        // A pixel size passed to the spacing decoration between items.
        val dpValue = MediaUtils.getViewDimenPx(R.dimen.list_item_space, this)
        SpacingDecorations.addSpacing(dpValue, recyclerview)
    }

    fun setTracks(trackList: List<Song>?) {
        // On a null or empty list setItems is skipped, so the adapter keeps its earlier items
        // while the section is hidden.
        if (trackList.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            adapter.setItems(trackList)
        }
    }

    class TrackAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemTopTrackViewBinding.inflate(inflater, parent, false)
            return TrackViewHolder(binding)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as TrackViewHolder
            // Items are typed as Any; anything that is not a Song throws ClassCastException here.
            val song = getItem(position) as Song
            viewHolder.binding.apply {
                subtitleText.text = song.title
                titleText.text = NumberFormatter.format(song.count)
                MixedUtils.loadImage(song, artworkImage)
            }
        }

        inner class TrackViewHolder(internal val binding: ItemTopTrackViewBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                ViewEffects.setRoundedOutline(itemView, d_2.q(16f))
                // The highlight foreground is set only when the drawable resolves to non-null.
                CommonUtils.getDrawable(itemView.context, R.drawable.highlight)?.let {
                    binding.artworkImage.foreground = it
                }
                // this@TrackAdapter passes the enclosing adapter, which the inner class can reach.
                itemView.setOnClickListener(ClickActionListener(0, this@TrackAdapter, this))
            }
        }
    }

}
