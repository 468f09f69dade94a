package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.content.Context
import android.widget.FrameLayout
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderPlaylistBinding
import musicplayer.musicapp.playmusic.mp3player.view.SmartPlaylistView

/**
 * The smart playlists (daily, favorites, recently added, most played, recently played) as a list
 * header, each showing the songs it holds; in manage mode each has a check box.
 */
class SmartPlayListView(context: Context, flags: Int) : FrameLayout(context) {

    private val playlistsView = SmartPlaylistsView(context, flags)
    private val binding = ViewHeaderPlaylistBinding.bind(playlistsView)

    /** The playlists in the order of the views below. */
    private val playlists = listOf(
        PlayList.DAILY_RECOMMEND,
        PlayList.FAVORITE,
        PlayList.LAST_ADDED,
        PlayList.TOP_TRACKS,
        PlayList.RECENTLY_PLAYED
    )
    private val views: List<SmartPlaylistView> = listOf(
        binding.firstPlaylist,
        binding.secondPlaylist,
        binding.thirdPlaylist,
        binding.fourthPlaylist,
        binding.fifthPlaylist
    )

    var isManageMode: Boolean = false
        set(value) {
            field = value
            playlistsView.setManageMode(value)
        }

    init {
        addView(playlistsView)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /** [listener] gets the position of the playlist whose box changed and whether it is checked. */
    fun setSmartPlaylistCheckListener(listener: (Int, Boolean) -> Unit) {
        playlistsView.setSmartPlaylistCheckListener { checked, playlist ->
            listener(playlists.indexOfFirst { it.id == playlist.id }, checked)
        }
    }

    /** Checks or unchecks every smart playlist's box. */
    fun setAllPlaylistChecked(checked: Boolean) = playlistsView.setAllPlaylistChecked(checked)

    fun setDailySongs(songs: List<Song>?) = setSongs(0, songs)

    fun setFavoriteSongs(songs: List<Song>?) = setSongs(1, songs)

    fun setRecentlyAddedSongs(songs: List<Song>?) = setSongs(2, songs)

    fun setMostPlayedSongs(songs: List<Song>?) = setSongs(3, songs)

    fun setRecentlyPlayedSongs(songs: List<Song>?) = setSongs(4, songs)

    /** Shows the number of the user's playlists in the header's title. */
    fun setPlaylistCount(count: Int) = playlistsView.setPlaylistCount(count)

    /** Shows [playlist]'s song count on its view; [ids] null keeps the song ids the view has. */
    fun update(playlist: PlayList, ids: LongArray?) {
        val position = playlists.indexOfFirst { it.id == playlist.id }
        if (position < 0) return
        views[position].bind(playlist, ids ?: views[position].selectedIds)
        views[position].setManageMode(isManageMode)
    }

    private fun setSongs(position: Int, songs: List<Song>?) {
        val playlist = playlists[position]
        val list = songs.orEmpty()
        playlist.songCount = list.size
        views[position].bind(playlist, list.map { it.id }.toLongArray())
        views[position].setManageMode(isManageMode)
    }
}
