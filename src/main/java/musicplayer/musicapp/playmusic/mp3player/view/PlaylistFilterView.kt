/*
 * Shows a RecyclerView of playlists in which index 0 always holds a null entry, labelled as no
 * playlist, followed by the playlists given to updateSelection or setData. The adapter reads the
 * shared items list and selectedPlaylist on every bind. Both must be set before
 * notifyDataSetChanged, which is the order updateSelection uses. The selected row shows its
 * divider and a theme-resolved text color, and each row's click handler is built from this view
 * and the row's position.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import dev.android.player.framework.data.model.PlayList
import app.dispatch10.PlaylistItemClickListener
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemPlaylistFilterBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlaylistFilerBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import app.recycler.RecyclerScrollHelper
import unnamed.ThemeAttributeResolver as ThemeAttrs

class PlaylistFilterView constructor(ctx: Context) : LinearLayout(ctx, null) {

  /**
   * Public, and updateSelection rebuilds it in place, so anyone holding this reference sees the
   * new contents.
   */
  @JvmField val items = arrayListOf<PlayList?>()
  private val binding: ViewPlaylistFilerBinding =
    ViewPlaylistFilerBinding.bind(LayoutInflater.from(ctx).inflate(R.layout.view_playlist_filer, this))

  var listener: OnItemClickListener? = null

  private val adapter by lazy { PlaylistAdapter() }

  /**
   * Matched against items by equality during bind. Null matches the leading entry, so with no
   * selection the no-playlist row is the highlighted one.
   */
  var selectedPlaylist: PlayList? = null

  // 第一个恒定为none
  init {
    items.clear()
    items += null

    binding.recyclerView.adapter = adapter

    setPadding(0, 0, 0, com.google.android.play.core.appupdate.d_2.r(66))
  }

  inner class PlaylistAdapter : RecyclerView.Adapter<PlaylistViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
      val item = items[position]
      val binding = holder.binding
      if (item == null) {
        binding.titleView.setText(R.string.no_playlist)
      } else {
        val context = holder.itemView.context
        // Rows whose id is one of the PlayList special ids get a localized label, and any other id
        // shows the playlist's own name.
        binding.titleView.text = when (item.id) {
          PlayList.SPECIAL_ID_CREATE_NEW -> context.getString(R.string.create)
          PlayList.SPECIAL_ID_RECENTLY_PLAYED -> context.getString(R.string.recently_played)
          PlayList.SPECIAL_ID_LAST_ADDED -> context.getString(R.string.last_added)
          PlayList.SPECIAL_ID_TOP_TRACKS -> context.getString(R.string.top_tracks)
          PlayList.SPECIAL_ID_FAVORITE -> context.getString(R.string.favorites)
          else -> item.name
        }
      }
      val isSelected = item == selectedPlaylist

      with(binding) {
        divider.visibility = if (isSelected) View.VISIBLE else View.GONE
        if (isSelected) {
          titleView.setTextColor(
            ThemeAttrs.resolve(
              AppContextHolder.context.resources.newTheme(),
              ThemeManager.themeResId,
              true,
              2130968912,
              true
            ).data
          )
        } else {
          titleView.setTextColor(holder.itemView.context.getColor(2131100850))
        }
      }
      // The handler captures the position at bind time. notifyDataSetChanged in updateSelection
      // rebinds every row, so the positions stay current after the list is rebuilt.
      holder.itemView.setOnClickListener(PlaylistItemClickListener(this@PlaylistFilterView, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
      val binding = ItemPlaylistFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return PlaylistViewHolder(binding)
    }
  }

  inner class PlaylistViewHolder constructor(val binding: ItemPlaylistFilterBinding) : RecyclerView.ViewHolder(binding.root)

  fun updateSelection(selected: PlayList?, items: List<PlayList>) {
    selectedPlaylist = selected
    this.items.clear()
    this.items.addAll(items)
    /**
     * Inserting null after addAll keeps the no-playlist entry at index 0 and shifts each playlist
     * up by one, so [A, B] becomes [null, A, B].
     */
    this.items.add(0, null)
    adapter.notifyDataSetChanged()

    /**
     * With B selected in that example the index is 2. A null selection gives 0, and a playlist
     * missing from the list gives -1, so no scroll happens.
     */
    val index = this.items.indexOf(selected)
    if (index >= 0) {
      RecyclerScrollHelper.scrollToPosition(index, binding.recyclerView)
    }
  }

  fun setData(items: List<PlayList>) {
    // Clears the selection, so the no-playlist row becomes the highlighted one.
    updateSelection(null, items)
  }

  interface OnItemClickListener {
    fun onItemClick(item: PlayList?)
  }

  fun setOnItemClickListener(listener: OnItemClickListener?) {
    this.listener = listener
  }
}
