package app.dispatch10

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.songs.SongMenuItem
import app.ui.dialog.ActionClickListener
import com.bumptech.glide.Glide
import dev.android.player.framework.data.model.Song
import java.io.Serializable
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemSongViewBinding

/** A song row (item_song_view): title, artist, album, duration and cover, and its more icon, which opens the song's sheet; in a queue it can be dragged. */
class DraggableItemView(context: Context) : FrameLayout(context) {

    val binding: ItemSongViewBinding = ItemSongViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** Where the listed songs come from (album, artist, playlist, queue...). */
    @JvmField
    var fromSource: Serializable? = null

    var isCanDrag = false
        private set

    private var showTrackNumber = false

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setIsCanDrag(canDrag: Boolean) {
        isCanDrag = canDrag
        findViewById<View>(R.id.header_layout).visibility = if (canDrag) VISIBLE else GONE
    }

    fun setShowTrackNumber(show: Boolean) {
        showTrackNumber = show
    }

    fun setFromSource(source: Serializable?) {
        fromSource = source
    }

    fun bind(song: Song, indexKey: Any?) {
        val title = song.title ?: ""
        binding.titleView.text = if (showTrackNumber && song.track > 0) "${song.track % 1000}. $title" else title
        binding.artistView.text = song.artistName
        binding.albumView.text = song.albumName
        binding.durationView.text = DateUtils.formatElapsedTime(song.duration / 1000L)
        song.cover?.let { Glide.with(this).load(it).into(binding.coverImage) } ?: run {
            Glide.with(this).clear(binding.coverImage)
            binding.coverImage.setImageDrawable(null)
        }
        binding.moreIcon.setOnClickListener(ActionClickListener(1, context, SongMenuItem(song, fromSource)))
    }
}
