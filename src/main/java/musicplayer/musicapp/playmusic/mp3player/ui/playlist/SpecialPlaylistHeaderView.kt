/*
 * A vertical header for a special playlist detail screen, built the same way as
 * PlaylistHeaderView2. setData chooses which of the cover, action and more images show and stores
 * the playlist, setDataSongs replaces the songs the play controls use, and each play path ends in
 * setPlayingState. This header posts a SpecialPlaylistPlayingStateEvent instead, and all of its
 * play controls, including the action image, work from the songs list. playList and idAndType can
 * only be changed through setData.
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
import app.adapters.SpecialPlaylistPlayingStateEvent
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
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderSpecialPlaylistDetailBinding
import strings.StringDecoder
import java.util.Locale

class SpecialPlaylistHeaderView(context: Context) : LinearLayout(context, null),
    MenuItem.OnMenuItemClickListener {

    /**
     * Exposed as a plain field so Java callers can read the binding without a getter.
     */
    @JvmField
    val binding: ViewHeaderSpecialPlaylistDetailBinding
    /**
     * Filled only by setDataSongs. Every play and shuffle control passes this list.
     */
    val songs = mutableListOf<Song>()
    private var menuItemClickListener: ((menuItem: MenuItem) -> Boolean)? = null
    /**
     * Written only by setData. The action image click checks it for null but then shuffles songs.
     */
    var playList: PlayList? = null
        private set
    /**
     * Starts as id 0 with the Playlist type until setData supplies the real id.
     */
    var idAndType: Pair<Long, IdType> = Pair(0, IdType.Playlist)
        private set

    init {
        orientation = VERTICAL
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.view_header_special_playlist_detail, this)
        binding = ViewHeaderSpecialPlaylistDetailBinding.bind(this)
        // The cover plays songs in order without checking playList, so it works as soon as songs
        // are set. Like every handler here, it requires an Activity context for the cast.
        binding.coverImage.setOnClickListener {
            PlaylistDetailFragmentHelper.onStartPlay(context as Activity, songs)
            setPlayingState(false)
        }
        binding.actionImage.setOnClickListener {
            if (playList != null) {
                PlaylistDetailFragmentHelper.onStartShuffle(context as Activity, songs)
                setPlayingState(true)
            }
        }
        // Each tap builds a fresh popup anchored to the more image, and its choices go through
        // onMenuItemClick.
        binding.moreImage.setOnClickListener {
            PopupMenu(context, binding.moreImage).apply {
                inflate(R.menu.menu_fragment_base)
                gravity = Gravity.END
                setForceShowIcon(true)
                this.setOnMenuItemClickListener { this@SpecialPlaylistHeaderView.onMenuItemClick(it) }
                this.show()
            }
        }

        // The left header button shuffles and the right one plays in order, both from songs.
        binding.actionHeaderView.setLeftViewOnClickListener {
            PlaylistDetailFragmentHelper.onStartShuffle(context as Activity, songs)
            setPlayingState(true)
        }

        binding.actionHeaderView.setRightViewOnClickListener {
            PlaylistDetailFragmentHelper.onStartPlay(context as Activity, songs)
            setPlayingState(false)
        }

        // For one language the right button is kept on a single line with auto-sized text
        try {
            val language = context.resources.configuration.locales.get(0).language

            // On a match with the decoded language code, the right button is limited to one line
            // and given auto-size bounds from two dimensions. Failures are only printed.
            if (language.lowercase(Locale.getDefault()) == StringDecoder.decode("", "")) {
                binding.actionHeaderView.rightButton.setLines(1)
                ViewEffects.setAutoSizeText(
                    binding.actionHeaderView.rightButton,
                    MediaUtils.getViewDimenPx(R.dimen.tran_play_btn_auto_size_min, this),
                    MediaUtils.getViewDimenPx(R.dimen.tran_play_btn_auto_size_max, this)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The play buttons' click: plays the songs, shuffled when [shuffle], and marks the playing state. */
    fun refresh(shuffle: Boolean) {
        // Performs the same calls as the header buttons, so a caller can start play or shuffle
        // without a click.
        if (shuffle) {
            PlaylistDetailFragmentHelper.onStartShuffle(context as Activity, songs)
        } else {
            PlaylistDetailFragmentHelper.onStartPlay(context as Activity, songs)
        }
        setPlayingState(shuffle)
    }

    /**
     * Stores one of two decoded playlist action values in PlayerActionStatics, logs an event with
     * a matching decoded value, and broadcasts a SpecialPlaylistPlayingStateEvent holding this
     * view and the mode.
     */
    fun setPlayingState(shuffle: Boolean) {
        PlayerActionStatics.setPlaylist(
            if (shuffle) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            if (shuffle) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )

        EventBus.post(SpecialPlaylistPlayingStateEvent(this, shuffle))
    }

    /**
     * Returns the listener's result when a listener is set, otherwise true, which marks the click
     * as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        menuItemClickListener?.let {
            return it(item)
        }
        return true
    }

    /**
     * Favorite shows the cover and action images with no overflow menu, the three automatic lists
     * show only the action image, and any other id shows the cover and more images. The title then
     * uses data.songCount, and exceptions are printed and swallowed.
     */
    fun setData(data: PlayList) {
        try {
            when (data.id) {
                PlayList.SPECIAL_ID_LAST_ADDED, PlayList.SPECIAL_ID_RECENTLY_PLAYED,
                PlayList.SPECIAL_ID_TOP_TRACKS -> {
                    binding.coverImage.visibility = View.GONE
                    binding.actionImage.visibility = View.VISIBLE
                    binding.moreImage.visibility = View.GONE
                }
                PlayList.SPECIAL_ID_FAVORITE -> {
                    binding.coverImage.visibility = View.VISIBLE
                    binding.actionImage.visibility = View.VISIBLE
                    binding.moreImage.visibility = View.GONE
                }
                else -> {
                    binding.coverImage.visibility = View.VISIBLE
                    binding.actionImage.visibility = View.GONE
                    binding.moreImage.visibility = View.VISIBLE
                }
            }

            this.playList = data
            this.idAndType =
                Pair(data.id, IdType.Playlist)
            binding.titleText.text =
                ResourceHelper.getPluralString(
                    context,
                    R.plurals.Nsongs,
                    data.songCount
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the songs into the held list instead of keeping the caller's list, then shows the new
     * size in the title.
     */
    fun setDataSongs(songs: List<Song>) {
        try {
            this.songs.clear()
            this.songs.addAll(songs)
            binding.titleText.text = ResourceHelper.getPluralString(
                this.context,
                R.plurals.Nsongs,
                this.songs.size
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setMenuItemClick(listener: ((menuItem: MenuItem) -> Boolean)) {
        this.menuItemClickListener = listener
    }

    /**
     * Only rootLayout's top margin changes. Its params must be MarginLayoutParams or the cast
     * throws, and reassigning them makes the view lay out again.
     */
    fun setTitleMarginTop(top: Int) {
        val linearParams = binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams

        linearParams.topMargin = top

        binding.rootLayout.layoutParams = linearParams
    }
}
