/*
 * Fills BackupSelectorAdapter with cloud playlists and songs. The check state comes from two
 * lambdas that read the selection of a view model, which is looked up only when the adapter is
 * attached to a RecyclerView; until then they answer empty sets. The caller supplies the pending
 * uuids, file names and song changes. Items outside those sets get an "already exists" subtitle.
 * Changing the highlighted file name rebinds every row.
 */
package adapters

import android.content.Context
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.backup.adapter.BackupSelectorAdapter
import com.bumptech.glide.Glide
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.SongChangeAspect
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel

/**
 * The cloud playlists and songs of the restore selector. The check state is read from the
 * activity's [RestoreSelectorViewModel]; items this device already holds are marked.
 */
class RestoreContentAdapter private constructor(
    private val source: SelectionSource,
    onPlaylistChecked: (CloudPlaylist) -> Unit,
    onSongChecked: (CloudSong) -> Unit,
    onPlaylistAction: (CloudPlaylist) -> Unit,
) : BackupSelectorAdapter<CloudPlaylist, CloudSong, String, String>(
    { source.viewModel?.selection?.value?.selectedPlaylistUuids ?: emptySet() },
    { source.viewModel?.selection?.value?.selectedFileNames ?: emptySet() },
    onPlaylistChecked,
    onSongChecked,
    onPlaylistAction,
) {
    // A new SelectionSource is created here so that the superclass lambdas can capture the holder
    // before any view model exists.
    constructor(
        onPlaylistChecked: (CloudPlaylist) -> Unit,
        onSongChecked: (CloudSong) -> Unit,
        onPlaylistAction: (CloudPlaylist) -> Unit,
    ) : this(SelectionSource(), onPlaylistChecked, onSongChecked, onPlaylistAction)

    // A mutable holder shared by the selection lambdas and onAttachedToRecyclerView, which fills
    // it in later.
    private class SelectionSource {
        var viewModel: RestoreSelectorViewModel? = null
    }

    /** Uuids of the playlists that are not on this device yet. */
    private var pendingPlaylistUuids: Set<String> = emptySet()

    /** File names of the songs that are not on this device yet. */
    private var pendingFileNames: Set<String> = emptySet()
    // Keys are song file names. A song with any key, even an empty aspect set, counts as not on
    // the device.
    private var songChanges: Map<String, Set<SongChangeAspect>> = emptyMap()

    var highlightedFileName: String? = null
        private set

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // If no ComponentActivity is found, the view model stays null and nothing shows as
        // checked.
        val activity = findActivity(recyclerView.context) ?: return
        // Scoped to the activity, so the adapter reads the same selection as the activity's other
        // users of this view model.
        source.viewModel = ViewModelProvider(activity)[RestoreSelectorViewModel::class.java]
    }

    // Unwraps baseContext step by step and stops at the first context that is not a
    // ContextWrapper, answering null.
    private fun findActivity(context: Context?): ComponentActivity? {
        var current = context
        while (current is android.content.ContextWrapper) {
            if (current is ComponentActivity) return current
            current = current.baseContext
        }
        return null
    }

    // These setters only assign. Rows pick up the new subtitles on their next bind.
    fun setPlaylistUuids(uuids: Set<String>) {
        pendingPlaylistUuids = uuids
    }

    fun setFileNames(fileNames: Set<String>) {
        pendingFileNames = fileNames
    }

    fun setSongChanges(changes: Map<String, Set<SongChangeAspect>>) {
        songChanges = changes
    }

    fun setHighlightedFileName(fileName: String?) {
        // Setting the same name again, including null twice, causes no rebind.
        if (fileName == highlightedFileName) return
        highlightedFileName = fileName
        // Every row is rebound with PAYLOAD_QUERY as payload. The call is skipped when the list is
        // empty.
        if (itemCount > 0) notifyItemRangeChanged(0, itemCount, PAYLOAD_QUERY)
    }

    override fun getPlaylistId(playlist: CloudPlaylist): String = playlist.uuid

    override fun getSongId(song: CloudSong): String = song.fileName

    override fun getPlaylistName(playlist: CloudPlaylist): String = playlist.name

    // Falls back to the file name when the song has no title.
    override fun getSongTitle(song: CloudSong): String = song.props.title ?: song.fileName

    override fun getSongArtist(song: CloudSong): String = song.props.artist.orEmpty()

    // The listed file names win over songCount: 3 names with songCount 5 gives 3. A null list
    // gives 5.
    override fun getSongCount(playlist: CloudPlaylist): Int = playlist.songFileNames?.size ?: playlist.songCount

    override fun getPlaylistSubtitle(context: Context, playlist: CloudPlaylist): String? =
        if (playlist.uuid in pendingPlaylistUuids) null else context.getString(R.string.already_exists)

    // No subtitle when the song is pending or has changes; otherwise it is marked as already
    // existing.
    override fun getSongSubtitle(context: Context, song: CloudSong): String? =
        if (song.fileName in pendingFileNames || songChanges.containsKey(song.fileName)) null
        else context.getString(R.string.already_exists)

    override fun getSongBadge(song: CloudSong): String? = null

    override fun isPlaylistSelectable(playlist: CloudPlaylist): Boolean = true

    override fun loadPlaylistImage(item: Any, imageView: ImageView) {
        val playlist = item as CloudPlaylist
        // Falls back to the cover of the playlist's first song, then to the default cover.
        loadImage(playlist.coverThumbnailLink ?: playlist.firstSong?.coverThumbnailLink, imageView)
    }

    override fun loadSongImage(item: Any, imageView: ImageView) {
        val song = item as CloudSong
        loadImage(song.coverThumbnailLink ?: song.thumbnailLink, imageView)
    }

    // A null link sets the default drawable directly. Otherwise Glide shows it as a placeholder
    // while loading.
    private fun loadImage(link: String?, imageView: ImageView) {
        if (link == null) {
            imageView.setImageResource(R.drawable.ic_default_cover_vector)
        } else {
            Glide.with(imageView).load(link).placeholder(R.drawable.ic_default_cover_vector).into(imageView)
        }
    }
}
