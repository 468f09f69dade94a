/*
 * Renders one playlist row in one of three layouts, chosen by setData from the playlist id: a
 * "create new" tile, a "restore" tile, or a regular row with artwork, name, song count and a menu
 * button. setData stores the playlist that handleClick later reads to pick an action. For create
 * it opens a dialog, for restore it calls the registered OnRestoreClickListener, for type 3
 * playlists it starts AddSongToPlaylistActivity, and for any other playlist it opens the detail
 * screen. Row clicks and menu clicks go to separate listener objects, each built around this view.
 */
package app.dispatch10

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.util2.MixedUtils as PlaylistArtwork
import app.cache.CommonUtils
import app.nav.AppNavigator
import app.prefs.ResourceHelper
import app.text.StringConcat
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.PredefinedPlaylist
import app.AppContextHolder
import com.bumptech.glide.request.RequestOptions as e_2
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemPlaylistViewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.manager.AddSongToPlaylistActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog2
import strings.StringDecoder

class PlaylistItemView(context: Context) : RelativeLayout(context, null as AttributeSet?) {
    /**
     * Inflating with attachToRoot set to true puts the layout's views directly under this
     * RelativeLayout. Each state method sets the visibility of all five views, so switching one
     * view between states leaves nothing stale visible.
     */
    private val binding = ItemPlaylistViewBinding.inflate(LayoutInflater.from(this.context), this, true)
    /**
     * Null until setData runs. handleClick reads this field rather than the bound views to decide
     * what a click does.
     */
    var playlist: PlayList? = null

    /**
     * Stays null until setOnRestoreClickListener is called. In that case a restore click only logs
     * the event.
     */
    private var restoreListener: OnRestoreClickListener? = null

    /**
     * Hides the artwork, title and menu and shows a plus icon over a coloured thumbnail, so the
     * subtitle alone carries the label.
     */
    fun showCreateState() = this.binding.run {
        icon.visibility = View.VISIBLE
        thumbnail.visibility = View.VISIBLE

        albumArt.visibility = View.GONE
        title.visibility = View.GONE
        menu.visibility = View.GONE

        subtitle.text = this@PlaylistItemView.context.getString(R.string.create_new_playlist)
        icon.setImageResource(R.mipmap.ic_plus)
        thumbnail.setImageResource(R.color.playlist_thumb_create)
    }

    /**
     * Differs from the create state by keeping the menu visible with a restore icon.
     */
    fun showRestoreState() = this.binding.run {
        icon.visibility = View.VISIBLE
        thumbnail.visibility = View.VISIBLE

        albumArt.visibility = View.GONE
        title.visibility = View.GONE
        menu.visibility = View.VISIBLE

        subtitle.text = this@PlaylistItemView.context.getString(R.string.restore_playlist)

        icon.setImageResource(R.mipmap.ic_playlist_restore_icon)

        this.menu.setImageResource(R.drawable.ic_menu_playlist_restore)
    }

    init {
        StringDecoder.decode("", "")
        // Menu taps and whole-row taps get different listener objects, both holding a reference to
        // this view.
        this.binding.menu.setOnClickListener(PlayListClickListener(this))
        this.setOnClickListener(SafeClickListener(this))
    }

    companion object {

        @JvmStatic
        fun handleClick(playlistItemView: PlaylistItemView) {
            val playlist = playlistItemView.playlist
            if (playlist != null && playlist.id == PlayList.SPECIAL_ID_CREATE_NEW) {
                // A context that isn't an AppCompatActivity makes activity null, so showEmpty
                // receives a null fragment manager.
                val activity = playlistItemView.context as? AppCompatActivity
                CreatePlaylistDialog2.showEmpty(activity?.supportFragmentManager)
                return
            }

            if (playlist != null && playlist.id == PlayList.SPECIAL_ID_RESTORE) {
                playlistItemView.restoreListener?.onRestoreClick()
                SharedHelpers.logEvent(StringConcat.concat("", "", StringConcat.concat("", "", StringDecoder.decode("", ""), "", ""), "", ""), StringDecoder.decode("", ""))
                return
            }

            // Predefined playlists open the screen for adding songs to them
            if (playlist != null && playlist.type == 3) {
                SharedHelpers.logEvent(StringConcat.concat("", "", StringDecoder.decode("", ""), "", ""), StringDecoder.decode("", ""))
                playlistItemView.playlist?.let { playListVal ->
                    playListVal.predefinedKey?.let { predefinedKey ->
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), predefinedKey + StringDecoder.decode("", ""))
                    }
                }

                // The playlist is passed as a Parcelable extra, together with a boolean extra set
                // to true.
                val predefinedIntent = Intent(playlistItemView.context, AddSongToPlaylistActivity::class.java)
                playlistItemView.playlist?.let { playListVal -> predefinedIntent.putExtra(StringDecoder.decode("", ""), playListVal as Parcelable) }
                predefinedIntent.putExtra(StringDecoder.decode("", ""), true)
                playlistItemView.context.startActivity(predefinedIntent)
                return
            }

            // The `?: return` skips navigation when the context isn't an AppCompatActivity. The
            // playlist passed here is null if setData was never called.
            AppNavigator.openPlaylistDetail(playlistItemView.context as? AppCompatActivity ?: return, playlistItemView.playlist)
        }
    }

    /**
     * Layout for real playlists: the icon and thumbnail used by the special tiles are hidden, and
     * the artwork, title and menu are shown.
     */
    private fun setupNormalPlaylist(data: PlayList) = this.binding.run {
        icon.visibility = View.GONE
        thumbnail.visibility = View.GONE

        albumArt.visibility = View.VISIBLE
        title.visibility = View.VISIBLE
        menu.visibility = View.VISIBLE

        (this@PlaylistItemView.context ?: AppContextHolder.appContext).run {
            // Built-in special ids show a localized name instead of the stored one. Any other id
            // shows data.name.
            subtitle.text = when (data.id) {
                PlayList.SPECIAL_ID_CREATE_NEW -> getString(R.string.create_new_playlist)
                PlayList.SPECIAL_ID_RECENTLY_PLAYED -> getString(R.string.title_recently_played_song)
                PlayList.SPECIAL_ID_LAST_ADDED -> getString(R.string.special_playlist_last_added)
                PlayList.SPECIAL_ID_TOP_TRACKS -> getString(R.string.title_top_tracks)
                PlayList.SPECIAL_ID_FAVORITE -> getString(R.string.title_favorite_songs)
                else -> data.name
            }
        }
        // Type 3 artwork comes from matching data.cover2 against the keys of
        // CommonUtils.defaultPlaylists. If nothing matches, the run block is skipped and no image
        // load is started.
        if (data.type == 3) {
            (CommonUtils.defaultPlaylists(this@PlaylistItemView.context
                    ?: AppContextHolder.appContext)
                .firstOrNull { it2 -> (it2 as PredefinedPlaylist).key == data.cover2 } as PredefinedPlaylist?)
                ?.run {
                    // Glide's RequestOptions gets the same drawable as fallback, placeholder and
                    // error, so the predefined art shows while loading, on a null source, and on
                    // failure.
                    val options = e_2().fallback(this.drawableId).placeholder(this.drawableId).error(this.drawableId)
                    PlaylistArtwork.loadPlaylistImage(null, albumArt
                        , options, data)
                }
            menu.setImageResource(R.drawable.ic_listen_together_s_song_home)
            title.text = this@PlaylistItemView.context.getString(R.string.songs_count)
        } else {
            menu.setImageResource(R.drawable.ic_mp_menu_more_play)
            PlaylistArtwork.loadImage(data, albumArt)
            // The plural resource picks its form from songCount, so 1 and 5 songs can use
            // different wording.
            title.text = ResourceHelper.getPluralString(this@PlaylistItemView.context, R.plurals.Nsongs, data.songCount)
        }
    }

    /**
     * The playlist is stored before any view work. Clicks therefore act on it even if binding
     * throws part way, leaving the views only partly updated.
     */
    fun setData(data: PlayList) {
        this.playlist = data
        try {
            when (data.id) {
                PlayList.SPECIAL_ID_CREATE_NEW -> this.showCreateState()
                PlayList.SPECIAL_ID_RESTORE -> this.showRestoreState()
                else -> this.setupNormalPlaylist(data)
            }
        } catch (e: Exception) {
            // Binding errors are printed and swallowed, so a bad playlist never crashes the list.
            e.printStackTrace()
        }
    }

    fun setOnRestoreClickListener(listener: OnRestoreClickListener) {

        this.restoreListener = listener
    }

    /**
     * Implemented by the owner of the list to handle taps on the restore tile.
     */
    interface OnRestoreClickListener {
        fun onRestoreClick()
    }
}
