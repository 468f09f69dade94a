/*
 * A vertical header for a playlist detail screen with a pluralized song count, cover and action
 * images, an overflow menu and a shuffle/play button pair. setData chooses which images show and
 * stores the playlist, while setDataSongs replaces the song list that the header buttons play.
 * Both methods write the same title text, so whichever runs last decides it. Every play action
 * ends in setPlayingState, which records the mode and posts an event carrying this view. Overflow
 * menu choices are passed to the listener given to setMenuItemClick.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import app.vallavex.EventBus
import app.media.MediaUtils
import app.prefs.ResourceHelper
import app.prefs.ViewEffects
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.utils.statics.PlayerActionStatics
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderPlaylistDetailBinding
import strings.StringDecoder
import java.util.Locale

class PlaylistHeaderView2(
    context: Context
) : LinearLayout(context, null), MenuItem.OnMenuItemClickListener {
    
    /**
     * Set by setData. The cover and action image clicks do nothing while it is null.
     */
    var playList: PlayList? = null
    /**
     * Receives overflow menu clicks. While it is null, onMenuItemClick just returns true.
     */
    private var menuItemClickListener: ((menuItem: MenuItem) -> Boolean)? = null
    /**
     * Holds the songs last passed to setDataSongs. The left and right header buttons play from
     * this list, so they pass an empty list until it is filled.
     */
    @JvmField val songs = arrayListOf<Song>()
    /**
     * Starts as id 0 with the Playlist type and is replaced by setData with the playlist's own id.
     */
    @JvmField var idAndType: Pair<Long, IdType> = Pair(0, IdType.Playlist)
    
    val binding: ViewHeaderPlaylistDetailBinding
    
    init {
        orientation = LinearLayout.VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_header_playlist_detail, this)
        binding = ViewHeaderPlaylistDetailBinding.bind(this)

        // A new popup is built on each tap, anchored to the more image at its end edge with icons
        // forced visible. Its clicks are routed through onMenuItemClick.
        this.binding.moreImage.setOnClickListener {
            PopupMenu(context, binding.moreImage).apply {
                inflate(R.menu.menu_fragment_base)
                gravity = Gravity.END
                setForceShowIcon(true)
                this.setOnMenuItemClickListener { this@PlaylistHeaderView2.onMenuItemClick(it) }
                this.show()
            }
        }
        // The action and cover images shuffle the whole PlayList object, while the header buttons
        // below use the songs list.
        this.binding.actionImage.setOnClickListener {
            if (playList != null) {
                PlaylistDetailFragmentHelper.onStartShuffle(context as Activity, playList!!)
                setPlayingState(true)
            }
        }
        this.binding.coverImage.setOnClickListener {
            if (playList != null) {
                PlaylistDetailFragmentHelper.onStartShuffle(context as Activity, playList!!)
                setPlayingState(true)
            }
        }
        // The left header button shuffles the loaded songs and the right one plays them in order.
        // Both cast the context to Activity, and that cast throws if the view was created with any
        // other context.
        binding.actionHeader.setLeftViewOnClickListener {
            PlaylistDetailFragmentHelper.onStartShuffle(context as Activity, songs)
            setPlayingState(true)
        }

        binding.actionHeader.setRightViewOnClickListener {
            PlaylistDetailFragmentHelper.onStartPlay(context as Activity, songs)
            setPlayingState(false)
        }

        // For one language the right button is kept on a single line with auto-sized text
        try {
            val language = context.resources.configuration.locales.get(0).language
            
            // The locale's first language is lowercased and compared with a decoded constant. Any
            // exception here is only printed, so construction still completes.
            if (language.lowercase(Locale.getDefault()) == StringDecoder.decode("", "")) {
                binding.actionHeader.rightButton.setLines(1)
                ViewEffects.setAutoSizeText(
                    binding.actionHeader.rightButton,
                    MediaUtils.getViewDimenPx(R.dimen.tran_play_btn_auto_size_min, this),
                    MediaUtils.getViewDimenPx(R.dimen.tran_play_btn_auto_size_max, this)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the player's playlist action to one of two decoded values depending on shuffle, logs an
     * event with a matching decoded value, and then posts a SongIdsUpdateTask to the EventBus
     * carrying this view and the shuffle flag.
     */
    fun setPlayingState(shuffle: Boolean) {
        PlayerActionStatics.setPlaylist(
            if (shuffle) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            if (shuffle) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )

        EventBus.post(SongIdsUpdateTask(this, shuffle))
    }
    
    /**
     * Returns the listener's result when a listener is set, otherwise true, which tells the popup
     * the click was handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        menuItemClickListener?.let {
            return it(item)
        }
        return true
    }
    
    /**
     * Visibility depends on the id. Last added, recently played and top tracks show only the
     * action image. Favorite shows the cover and action images. Any other id shows the cover and
     * more images, so a user playlist gets the overflow menu but no action image. The title then
     * shows data.songCount, and any exception is printed and swallowed.
     */
    fun setData(data: PlayList) {
        try {
            when (data.id) {
                PlayList.SPECIAL_ID_LAST_ADDED, PlayList.SPECIAL_ID_RECENTLY_PLAYED,
                PlayList.SPECIAL_ID_TOP_TRACKS -> {
                    this.binding.coverImage.visibility = View.GONE
                    this.binding.actionImage.visibility = View.VISIBLE
                    this.binding.moreImage.visibility = View.GONE
                }
                PlayList.SPECIAL_ID_FAVORITE -> {
                    this.binding.coverImage.visibility = View.VISIBLE
                    this.binding.actionImage.visibility = View.VISIBLE
                    this.binding.moreImage.visibility = View.GONE
                }
                else -> {
                    this.binding.coverImage.visibility = View.VISIBLE
                    this.binding.actionImage.visibility = View.GONE
                    this.binding.moreImage.visibility = View.VISIBLE
                }
            }
            
            this.playList = data
            this.idAndType = Pair(data.id, IdType.Playlist)
            this.binding.titleText.text = ResourceHelper.getPluralString(
                this.context,
                R.plurals.Nsongs,
                data.songCount
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Copies the given songs into the held list instead of keeping the caller's list, so later
     * changes by the caller are not seen. The title then shows the new size.
     */
    fun setDataSongs(songs: List<Song>) {
        try {
            this.songs.clear()
            this.songs.addAll(songs)
            this.binding.titleText.text = ResourceHelper.getPluralString(
                this.context,
                R.plurals.Nsongs,
                this.songs.size
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    fun setMenuItemClick(listener: ((menuItem: MenuItem) -> Boolean)) {
        menuItemClickListener = listener
    }
    
    /**
     * Changes only the container's top margin. The cast requires its params to be
     * MarginLayoutParams, and reassigning the params makes the view lay out again.
     */
    fun setTitleMarginTop(top: Int) {
        val linearParams = binding.container.layoutParams as ViewGroup.MarginLayoutParams
        
        linearParams.topMargin = top
        
        binding.container.layoutParams = linearParams
    }
}
