/*
 * Supplies the same SelectableBackupAdapter hooks for local PlayList and Song objects. Each row is
 * labelled with what changed since its last backup. submitList fills the lateinit maps and then
 * passes the sections to submitItems, so binding before the first submitList throws
 * UninitializedPropertyAccessException. updateSelection hands the screen's chosen ids to the base
 * class.
 */
package app.backup.adapter

import android.content.Context
import android.widget.ImageView
import app.model2.ActivityStack
import app.prefs.FileUtils
import app.util2.MixedUtils
import com.bumptech.glide.Glide
import dev.android.player.business.backup.model.PlaylistChangeAspect
import dev.android.player.business.backup.model.SongChangeAspect
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel

class LocalBackupAdapter(
    onPlaylistChecked: (() -> Any?)?,
    onSongChecked: (() -> Any?)?,
    onPlaylistAction: (Any) -> Unit,
    onSongAction: (Any) -> Unit,
    onSelectAll: ((Any) -> Unit)?,
) : SelectableBackupAdapter(
    onPlaylistChecked, onSongChecked, onPlaylistAction, onSongAction, onSelectAll
) {
    /**
     * Change aspects per song id; a song with no entry gets no status label.
     */
    lateinit var songChanges: Map<Long, Set<SongChangeAspect>>

    lateinit var playlistChanges: Map<Long, Set<PlaylistChangeAspect>>

    /**
     * Estimated byte sizes per song id, used before Song.size.
     */
    lateinit var songSizes: Map<Long, Long>

    /**
     * Built in submitList from the same playlists it receives, keyed by id.
     */
    lateinit var playlistSongCounts: Map<Long, Int>

    /** The selector screen's form: the screen hands the selection over with [updateSelection]. */
    constructor(
        onPlaylistChecked: (PlayList) -> Unit,
        onSongChecked: (Song) -> Unit,
        onPlaylistAction: (PlayList) -> Unit,
    ) : this(
        null,
        null,
        { onPlaylistChecked(it as PlayList) },
        { onSongChecked(it as Song) },
        { onPlaylistAction(it as PlayList) },
    )

    /**
     * Forwards the playlist and song ids to the base class's setSelection.
     */
    fun updateSelection(selection: BackupSelectorViewModel.Selection2) {
        setSelection(selection.playlistIds, selection.songIds)
    }

    /** Shows the playlists and songs of [state], with what changed since their last backup. */
    fun submitList(state: BackupSelectorViewModel.ListState) {
        // The maps are assigned before submitItems, so rows bound from the new list already see
        // the matching change data.
        songChanges = state.songAspectsById
        playlistChanges = state.playlistAspectsById
        songSizes = state.songEstimatedBytesById
        // If two playlists share an id, associate keeps the later one's count.
        playlistSongCounts = state.playlists.associate { it.id to it.songCount }
        // Section headers need a live activity, and without one they are empty strings.
        val context = ActivityStack.getInstance().getCurrentActivity()
        submitItems(
            context?.getString(R.string.playlists) ?: "",
            state.playlists,
            context?.getString(R.string.text_songs) ?: "",
            state.songs,
        )
    }

    override fun loadPlaylistImage(item: Any, imageView: ImageView) {
        val playlist = item as PlayList
        if (playlist.name == PlayList.FAVORITE_NAME) {
            Glide.with(imageView).load(R.drawable.img_favorite)
                .into(imageView)
        } else {
            MixedUtils.loadImage(playlist, imageView)
        }
    }

    override fun loadSongImage(item: Any, imageView: ImageView) {
        val song = item as Song
        MixedUtils.loadImage(song, imageView)
    }

    override fun getPlaylistStatus(context: Context, item: Any): String? {
        // No entry means no label, two or more aspects give the general "local updated" text, and
        // exactly one gives its own text; for example {RENAMED, COVER} gives local_updated and
        // {COVER} gives image_updated.
        val playlistChangeList = playlistChanges[(item as PlayList).id] ?: return null
        return if (playlistChangeList.size >= 2) context.getString(R.string.local_updated)
        else when (playlistChangeList.first()) {
            PlaylistChangeAspect.RENAMED -> context.getString(R.string.name_updated)

            PlaylistChangeAspect.COVER -> context.getString(R.string.image_updated)

            PlaylistChangeAspect.SONGS_CHANGED -> context.getString(R.string.songs_updated)
        }
    }

    override fun getPlaylistSongCount(item: Any): Int {
        val playlist = item as PlayList
        // Prefers the count from the last submitted state, falling back to the playlist's own
        // songCount for playlists not in that map.
        val songChangeList = playlistSongCounts[playlist.id]
        return if (songChangeList != null) songChangeList else playlist.songCount
    }

    override fun getPlaylistTitle(item: Any): String {
        val playlist = item as PlayList
        return if (playlist.name == PlayList.FAVORITE_NAME) {
            val activity = ActivityStack.getInstance().getCurrentActivity()
            if (activity != null) activity.getString(R.string.favorite) else ""
        } else playlist.name ?: ""
    }

    override fun getPlaylistId(item: Any): Any {
        val playlist = item as PlayList
        return playlist.id
    }

    /**
     * Reads songCount from the playlist directly, not from playlistSongCounts.
     */
    override fun hasSongs(item: Any): Boolean {
        val playlist = item as PlayList
        return playlist.songCount > 0
    }

    override fun getSongStatus(context: Context, item: Any): String? {
        // Same rule as playlists: {INFO, LYRICS} gives local_updated, and {LYRICS} alone gives
        // lyrics_updated.
        val songChangeList = songChanges[(item as Song).id] ?: return null
        return if (songChangeList.size >= 2) context.getString(R.string.local_updated)
        else when (songChangeList.first()) {
            SongChangeAspect.INFO -> context.getString(R.string.info_updated)

            SongChangeAspect.COVER -> context.getString(R.string.image_updated)

            SongChangeAspect.LYRICS -> context.getString(R.string.lyrics_updated)
        }
    }

    override fun getSongArtist(item: Any): String {
        return (item as Song).artistName ?: ""
    }

    override fun getSongTitle(item: Any): String {
        return (item as Song).title ?: ""
    }

    override fun getSongId(item: Any): Any {
        return (item as Song).id
    }

    override fun getSongSizeText(item: Any): String {
        val song = item as Song
        // Without a map entry, Song.size is used; a result of 0 or below shows a fixed text from
        // StringDecoder, otherwise for example 3500000 goes to formatSizeShort.
        val resolved = songSizes[song.id] ?: song.size
        return if (resolved <= 0L) strings.StringDecoder.decode(
            "",
            ""
        ) else FileUtils.formatSizeShort(resolved)
    }
}
