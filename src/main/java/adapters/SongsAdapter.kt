package adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.manager.songs.SongAdapter
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.ui.manager.EListType
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter
import ui.adapter.SectionedAdapter

/** The manager's song rows for a list of kind [type]. */
class SongsAdapter(
    val context: Context,
    listener: KeyedListAdapter.ItemsChangedListener<Song>?,
    val type: EListType
) : SongAdapter(listener) {

    /** All rows of the list (the selection is [items]). */
    val data: List<Song>
        get() = ArrayList((this as SectionedAdapter<Song, RecyclerView.ViewHolder>).items)
}
