/*
 * Adapts a list of Song objects for a RecyclerView on top of KeyedListAdapter, keyed by each
 * song's id. Each row's holder fills an icon, title, artist name, cloud flag and cover, then
 * recolors query matches in both text views with a color taken from the current theme.
 */
package app.manager.songs

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.AppContextHolder
import app.prefs.SearchPatterns
import app.util2.MixedUtils
import app.views.setAdditionalInfo

import dev.android.player.framework.data.model.Song

import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemManagerSongViewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter
import musicplayer.playmusic.audioplayer.themes.ThemeManager

open class SongAdapter(listener: KeyedListAdapter.ItemsChangedListener<Song>?) : KeyedListAdapter<Song>(listener) {

    @Suppress("UNCHECKED_CAST")
    override fun getItemMap(): LinkedHashMap<Long, Song> {
        // Order is kept; with duplicate ids the later song wins but keeps the first position, so
        // ids 1, 2, 1 give entries 1 then 2, with 1 mapped to the third song.
        return items.associateByTo(LinkedHashMap()) { it.id }
    }

    override fun getItemId(item: Song): Long {
        return (item as Song).id
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SongViewHolder(
            ItemManagerSongViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    // Colors every match of the search query in the view's text with a color from the current theme
    private fun TextView.setSearchResultSpans(query: String) {
        // A fresh theme with the current style forced on is built on every call, so the attribute
        // resolves against the theme now in use.
        val theme = AppContextHolder.context.resources.newTheme()
        theme.applyStyle(ThemeManager.themeStyle, true)
        val value = TypedValue()
        theme.resolveAttribute(2130968912, value, true)
        val color = value.data
        val spannable = SpannableString(text)
        val matcher = SearchPatterns.buildPattern(query).matcher(spannable)
        // Each match gets its own exclusive span, so text later typed at a match's edges stays
        // uncolored.
        while (matcher.find()) {
            spannable.setSpan(
                ForegroundColorSpan(color), matcher.start(), matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        text = spannable
    }

    inner class SongViewHolder(val binding: ItemManagerSongViewBinding) :
        ItemViewHolder<Song>(binding.root) {

        override fun bind(item: Song) {
            val song = item as Song
            try {
                val imageView = binding.icon
                val titleView = binding.count
                val subtitleView = binding.title

                val album = song

                // The check icon shows only when the song's id is a key in itemMap.
                imageView.setImageResource(
                    if (itemMap.containsKey(album.id)) R.drawable.ic_check_circle else R.drawable.ic_album_empty
                )
                titleView.text = album.title
                subtitleView.text = album.artistName
                // The extra info is on only when the song has a cloud file id.
                subtitleView.setAdditionalInfo(album.cloudFileId != null)

                MixedUtils.loadImage(album, binding.cover)
                titleView.setSearchResultSpans(emptyMessage)
                subtitleView.setSearchResultSpans(emptyMessage)
            } catch (e: Exception) {
                // A failure is only printed, so the row can keep values from steps already applied
                // or from an earlier bind.
                e.printStackTrace()
            }
        }
    }

    /** Shows [songs] as the rows of the list. */
    fun setSongs(songs: List<Song>) = setItems(songs)

    /** The selected songs. */
    fun selectedSongs(): List<Song> = items

    /** Drops [songs] from the selection. */
    fun unselectSongs(songs: List<Song>) = removeItems2(songs)

    /** Takes the selected songs out of the list and clears the selection. */
    fun removeSelectedSongs() {
        // The list is read before clearItems runs, and that result is what removeItems receives.
        val selected = items
        clearItems()
        removeItems(selected)
    }
}
