/*
 * A header row that holds a check-all box and a playlist selector, inflated into itself at
 * construction. setData replaces the playlists kept in items and shows the title and indicator
 * only when at least one playlist is present. A pick arrives through onItemClick, which stores the
 * playlist, writes the title, dismisses the popup if one is present and then forwards the pick to
 * the listener set by setOnItemClickListener. onCheckedListener is only stored; no method of this
 * class invokes it.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.dispatch10.SelectedAllPopupClickListener
import app.dispatch4.ClickDispatcher2
import app.ui.popup.WrapContentPopupWindow
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSongsChooseHeaderBinding

class SelectedAllHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs), PlaylistFilterView.OnItemClickListener {

    /**
     * attachToParent is true, so the layout's children are added directly to this LinearLayout.
     */
    @JvmField val binding: ViewSongsChooseHeaderBinding =
        ViewSongsChooseHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    @JvmField internal var popupWindow: WrapContentPopupWindow? = null
    @JvmField internal var playList: PlayList? = null
    /**
     * The list object itself is never replaced; setData clears it and refills it, so any holder of
     * the reference sees the new contents.
     */
    @JvmField internal val items = ArrayList<PlayList>()
    private var itemClickListener: PlaylistFilterView.OnItemClickListener? = null
    internal var onCheckedListener: ((Boolean) -> Unit)? = null

    init {
        binding.checkAll.setOnClickListener(ClickDispatcher2(this, 5))
        binding.playlistSelector.setOnClickListener(SelectedAllPopupClickListener(this, context))
    }

    override fun onItemClick(playList: PlayList?) {
        this.playList = playList
        // Null maps to the all-songs label, and each special id maps to a fixed string whatever
        // its name; e.g. an id equal to SPECIAL_ID_FAVORITE shows nav_favorite.
        binding.playlistTitle.text = (playList?.let {
            if (it.id == PlayList.SPECIAL_ID_CREATE_NEW) {
                context.getString(R.string.create_new_playlist)
            } else if (it.id == PlayList.SPECIAL_ID_RECENTLY_PLAYED) {
                context.getString(R.string.nav_recently_played)
            } else if (it.id == PlayList.SPECIAL_ID_LAST_ADDED) {
                context.getString(R.string.last_added)
            } else if (it.id == PlayList.SPECIAL_ID_TOP_TRACKS) {
                context.getString(R.string.nav_top_tracks)
            } else if (it.id == PlayList.SPECIAL_ID_FAVORITE) {
                context.getString(R.string.nav_favorite)
            } else {
                it.name
            }
        } ?: context.getString(R.string.all_songs)).toString()
        popupWindow?.dismiss()
        // Runs after the title update and dismissal; a null pick is forwarded as null.
        itemClickListener?.onItemClick(playList)
    }

    fun setData(list: List<PlayList>) {
        items.clear()
        items.addAll(list)
        if (items.isEmpty()) {
            binding.playlistTitle.visibility = View.GONE
            binding.playlistIndicator.visibility = View.GONE
        } else {
            binding.playlistTitle.visibility = View.VISIBLE
            binding.playlistIndicator.visibility = View.VISIBLE
        }
    }

    fun setEnableCheckALl(enable: Boolean) {
        binding.checkAll.isEnabled = enable
    }

    fun setNothing(nothing: Boolean) {
        // INVISIBLE keeps the box's space in the row, unlike GONE.
        binding.checkAll.visibility = if (nothing) View.INVISIBLE else View.VISIBLE
    }

    fun setOnCheckedListener(checkedListener: (Boolean) -> Unit) {
        this.onCheckedListener = checkedListener
    }

    /** The same, for the kind-switch listener of the screens (its answer is not used). */
    @JvmName("setOnCheckedFunction")
    fun setOnCheckedListener(checkedListener: app.dispatch6.ActionLambda) {
        this.onCheckedListener = { checkedListener(it) }
    }

    fun setOnItemClickListener(itemClickListener: PlaylistFilterView.OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setSelectedAll(isAll: Boolean) {
        binding.checkAll.isChecked = isAll
    }
}
