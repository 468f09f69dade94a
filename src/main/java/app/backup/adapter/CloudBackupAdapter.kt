/*
 * Supplies SelectableBackupAdapter's per-item hooks for cloud backup entries, where playlists are
 * CloudPlaylist and songs are CloudSong. Items arrive as Any and are cast, so any other type
 * throws. A row is labelled "exists" when its uuid or file name appears in the lateinit sets.
 * Those sets must be assigned before the first bind, or reading them throws
 * UninitializedPropertyAccessException.
 */
package app.backup.adapter

import android.content.Context
import android.widget.ImageView
import app.model2.ActivityStack
import app.prefs.FileUtils
import com.bumptech.glide.Glide
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.SongChangeAspect
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.R

class CloudBackupAdapter(
    onPlaylistChecked: (() -> Any?)?,
    onSongChecked: (() -> Any?)?,
    onPlaylistAction: (Any) -> Unit,
    onSongAction: (Any) -> Unit,
    onSelectAll: ((Any) -> Unit)?,
) : SelectableBackupAdapter(
    onPlaylistChecked, onSongChecked, onPlaylistAction, onSongAction, onSelectAll
) {
    /**
     * A playlist whose uuid is in this set is shown with the "exists" status.
     */
    lateinit var playlistUuids: MutableSet<String>

    /**
     * A song whose fileName is in this set is shown with the "exists" status.
     */
    lateinit var songFileNames: MutableSet<String>

    lateinit var songChanges: Map<String, Set<SongChangeAspect>>

    override fun loadPlaylistImage(item: Any, imageView: ImageView) {
        val playlist = item as CloudPlaylist
        // The favorite playlist is matched by its stored name and gets a bundled image instead of
        // a loaded cover.
        if (playlist.name == PlayList.FAVORITE_NAME) {
            Glide.with(imageView).load(R.drawable.img_favorite)
                .into(imageView)
        } else {
            common.StringDecoder.loadCloudPlaylistCover(imageView, playlist)
        }
    }

    override fun loadSongImage(item: Any, imageView: ImageView) {
        common.StringDecoder.loadCloudSongCover(imageView, item as CloudSong)
    }

    override fun getPlaylistStatus(context: Context, item: Any): String? {
        return if (playlistUuids.contains(((item as CloudPlaylist).uuid))) {
            context.getString(R.string.exists)
        } else null
    }

    override fun getPlaylistSongCount(item: Any): Int {
        return (item as CloudPlaylist).songCount
    }

    override fun getPlaylistTitle(item: Any): String {
        val playlist = item as CloudPlaylist
        return if (playlist.name == PlayList.FAVORITE_NAME) {
            // The localized title needs a live activity, and without one the title is empty.
            ActivityStack.getInstance().getCurrentActivity()?.getString(R.string.favorite) ?: ""
        } else playlist.name
    }

    override fun getPlaylistId(item: Any): Any {
        return (item as CloudPlaylist).uuid
    }

    override fun hasSongs(item: Any): Boolean {
        return (item as CloudPlaylist).songCount > 0
    }

    override fun getSongStatus(context: Context, item: Any): String? {
        return if (songFileNames.contains(((item as CloudSong).fileName))) {
            context.getString(R.string.exists)
        } else null
    }

    override fun getSongArtist(item: Any): String {
        return (item as CloudSong).props.artist ?: ""
    }

    override fun getSongTitle(item: Any): String {
        val song = item as CloudSong
        // Falls back to the file name when the stored title is null.
        return song.props.title ?: song.fileName
    }

    override fun getSongId(item: Any): Any {
        // The file name serves as the song's key.
        return (item as CloudSong).fileName
    }

    override fun getSongSizeText(item: Any): String {
        val song = item as CloudSong
        // Negative or null parts count as 0; for example sizeBytes 4000000, cover 50000 and lyrics
        // null give 4050000, while sizeBytes -1 alone gives 0.
        val audioSize = maxOf(0L, song.sizeBytes)
        val coverSize = song.props.coverSizeBytes?.takeIf { it >= 0 } ?: 0L
        val lyricsSize = song.props.lyricSizeBytes?.takeIf { it >= 0 } ?: 0L
        val total = audioSize + coverSize + lyricsSize
        return FileUtils.formatSizeShort(total)
    }
}
