package app.backup.adapter

import android.content.Context

/**
 * A [BackupSelectorAdapter] over untyped items, for the local and the cloud selector lists: the
 * subclasses describe an item by its title, song count, status and size text. The selected ids
 * come from the given suppliers, or else from [setSelection].
 */
@Suppress("UNCHECKED_CAST")
abstract class SelectableBackupAdapter private constructor(
    private val selection: Selection,
    onPlaylistChecked: (Any) -> Unit,
    onSongChecked: (Any) -> Unit,
    onPlaylistAction: ((Any) -> Unit)?,
) : BackupSelectorAdapter<Any, Any, Any?, Any?>(
    { selection.playlistIds() },
    { selection.songIds() },
    onPlaylistChecked,
    onSongChecked,
    onPlaylistAction,
) {

    constructor(
        playlistSelection: (() -> Any?)?,
        songSelection: (() -> Any?)?,
        onPlaylistChecked: (Any) -> Unit,
        onSongChecked: (Any) -> Unit,
        onPlaylistAction: ((Any) -> Unit)?,
    ) : this(Selection(playlistSelection, songSelection), onPlaylistChecked, onSongChecked, onPlaylistAction)

    /** The ids the check boxes show as selected, when no supplier gives them. */
    fun setSelection(playlistIds: Set<*>, songIds: Set<*>) {
        selection.playlists = playlistIds
        selection.songs = songIds
        notifyItemRangeChanged(0, itemCount, PAYLOAD_CHECKED)
    }

    abstract fun getPlaylistStatus(context: Context, item: Any): String?

    abstract fun getPlaylistSongCount(item: Any): Int

    abstract fun getPlaylistTitle(item: Any): String

    abstract fun hasSongs(item: Any): Boolean

    abstract fun getSongStatus(context: Context, item: Any): String?

    abstract fun getSongSizeText(item: Any): String

    override fun getPlaylistName(playlist: Any): String = getPlaylistTitle(playlist)

    override fun getSongCount(playlist: Any): Int = getPlaylistSongCount(playlist)

    override fun getPlaylistSubtitle(context: Context, playlist: Any): String? = getPlaylistStatus(context, playlist)

    override fun getSongSubtitle(context: Context, song: Any): String? = getSongStatus(context, song)

    override fun getSongBadge(song: Any): String? = getSongSizeText(song)

    override fun isPlaylistSelectable(playlist: Any): Boolean = hasSongs(playlist)

    private class Selection(
        val playlistSupplier: (() -> Any?)?,
        val songSupplier: (() -> Any?)?,
    ) {
        var playlists: Set<*> = emptySet<Any>()
        var songs: Set<*> = emptySet<Any>()

        fun playlistIds(): Set<Any?> = ((playlistSupplier?.invoke() as? Set<*>) ?: playlists) as Set<Any?>

        fun songIds(): Set<Any?> = ((songSupplier?.invoke() as? Set<*>) ?: songs) as Set<Any?>
    }
}
