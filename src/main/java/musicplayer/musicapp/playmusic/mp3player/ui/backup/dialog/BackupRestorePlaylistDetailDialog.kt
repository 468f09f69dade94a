/*
 * Shows a bottom sheet with the details of one playlist, either a local playlist offered for
 * backup or a cloud playlist offered for restore. The fragment arguments decide which path runs.
 * The backup path reads a snapshot from the activity-scoped BackupSelectorViewModel and fills the
 * header and song list once. The restore path reads RestoreSelectorViewModel, starts loading song
 * file names in the view model's scope, and rebuilds the list each time the playlist's song flow
 * emits. Both paths render rows through the shared SongViewHolder, and the dialog dismisses itself
 * when the arguments or the playlist cannot be resolved.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.BackupViewUtils
import common.StringDecoder
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.PlaylistChangeAspect
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import app.fileutil.getPlaylistDisplayName
import app.util2.MixedUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogBrPlaylistDetailBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemBrPlaylistDetailSongBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel

class BackupRestorePlaylistDetailDialog : BindingBottomSheet() {

    companion object {
        val ARG_SOURCE_TYPE = strings.StringDecoder.decode("", "")
        val ARG_PLAYLIST_ID = strings.StringDecoder.decode("", "")
        val ARG_PLAYLIST_UUID = strings.StringDecoder.decode("", "")
    }

    /**
     * Binding created from the dialog's content layout; getBinding exposes it to the setup methods
     * and updateSongCount.
     */
    private val bindingDelegate by bindContent(DialogBrPlaylistDetailBinding::inflate)


    private val backupViewModel by activityViewModels<BackupSelectorViewModel>()
    val restoreViewModel by activityViewModels<RestoreSelectorViewModel>()

    fun getBinding(): DialogBrPlaylistDetailBinding = bindingDelegate

    /**
     * The count both selects the plural form and fills the placeholder, so 1 and 5 can use
     * different wording in the same resource.
     */
    fun updateSongCount(count: Int) {
        getBinding().countText.text = resources.getQuantityString(
            R.plurals.brpdd_songs_count, count, count
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getBinding()
        binding.trackList.layoutManager = LinearLayoutManager(requireContext())

        val args = arguments
        // With no arguments, or no stored source type, this falls back to -1, which reaches the
        // else branch and closes the dialog.
        val sourceType = args?.getInt(ARG_SOURCE_TYPE, -1) ?: -1

        when (sourceType) {
            // Local playlist picked for backup
            0 -> setupBackupPlaylist(
                binding,
                args?.getLong(ARG_PLAYLIST_ID) ?: 0L
            )
            // Cloud playlist picked for restore
            1 -> setupRestorePlaylist(
                binding,
                args?.getString(ARG_PLAYLIST_UUID) ?: ""
            )
            else -> dismiss()
        }
    }

    private fun setupBackupPlaylist(
        binding: DialogBrPlaylistDetailBinding,
        playlistId: Long
    ) {
        // The playlist is taken from the current value only, so later changes in the view model do
        // not refresh this dialog.
        val playlist = backupViewModel.listState.value.playlists
            .firstOrNull { it.id == playlistId }
        if (playlist == null) {
            dismiss()
            return
        }

        val listState = backupViewModel.listStateFlow.value
        // The song paths come from listStateFlow, looked up separately; if no entry matches the
        // id, the list and count are empty.
        val playlistState = listState.playlists.firstOrNull { it.id == playlistId }
        // Songs are looked up by the file name part of each path
        val songs = playlistState?.paths
            ?.mapNotNull { path ->
                backupViewModel.songsByKey[path.substringAfterLast('/')]
            }
            ?: emptyList()

        binding.extraText.text = getPlaylistDisplayName(context, playlist.name ?: "")
        updateSongCount(songs.size)

        // The date badge is used only on the restore path, for selected playlists.
        binding.dateText.visibility = View.GONE

        // Each change aspect toggles one header label; a playlist with no recorded aspects hides
        // all three.
        val aspects = backupViewModel.listStateFlow.value.playlistAspectsById[playlistId].orEmpty()
        binding.durationText.visibility =
            if (PlaylistChangeAspect.SONGS_CHANGED in aspects) View.VISIBLE else View.GONE
        binding.artistText.visibility =
            if (PlaylistChangeAspect.RENAMED in aspects) View.VISIBLE else View.GONE
        binding.titleText.visibility =
            if (PlaylistChangeAspect.COVER in aspects) View.VISIBLE else View.GONE

        // The favorites playlist always shows the bundled icon instead of a loaded cover.
        if (playlist.name == PlayList.FAVORITE_NAME) {
            binding.coverImage.setImageResource(R.drawable.ic_favorite_play_list_full_vector)
        } else {
            MixedUtils.loadImage(playlist, binding.coverImage)
        }

        // The adapter gets a fixed list; it is set once and never replaced on this path.
        binding.trackList.adapter = SongAdapter(songs)
    }

    private fun setupRestorePlaylist(
        binding: DialogBrPlaylistDetailBinding,
        uuid: String
    ) {
        // A uuid that is not in the current restore state closes the dialog before any view is
        // filled.
        val restoreState = restoreViewModel.restoreState.value
        val playlist = restoreState.playlists.firstOrNull { it.uuid == uuid }
        if (playlist == null) {
            dismiss()
            return
        }

        binding.extraText.text = getPlaylistDisplayName(context, playlist.name)

        // The selected badge is visible and styled only when this uuid is in the current
        // selection.
        val isSelected = uuid in restoreViewModel.selection.value.selectedPlaylistUuids
        binding.dateText.visibility = if (isSelected) View.VISIBLE else View.GONE
        if (isSelected) BackupViewUtils.applyBadgeStyle(binding.dateText)

        if (playlist.name == PlayList.FAVORITE_NAME) {
            binding.coverImage.setImageResource(R.drawable.ic_favorite_play_list_full_vector)
        } else {
            StringDecoder.loadCloudPlaylistCover(binding.coverImage, playlist)
        }

        // The load runs in viewModelScope, so it keeps going after this dialog closes and does not
        // wait for the flow collected below.
        restoreViewModel.restoreState.value.playlists.firstOrNull { it.uuid == uuid }?.let { playlistFull ->
            restoreViewModel.viewModelScope.launch {
                restoreViewModel.ensurePlaylistSongFileNames(playlistFull)
            }
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed;
        // collectLatest drops any unfinished handling when a newer list arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            restoreViewModel.getPlaylistSongs(uuid).collectLatest { songs ->
                updateSongCount(songs.size)
                // Each emission replaces the adapter and updates the count; the empty set means no
                // row shows a badge.
                binding.trackList.adapter = CloudSongAdapter(songs, emptySet())
            }
        }
    }

    /**
     * Rows for local songs, built from the list resolved on the backup path.
     */
    class SongAdapter(
        private val items: List<Song>
    ) : RecyclerView.Adapter<SongViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
            val song = items[position]
            // The extra image shows only for songs that carry a cloudFileId; local rows never show
            // the badge.
            holder.bind(
                title = song.title ?: "",
                subtitle = song.artistName ?: "",
                item = song,
                showImage = song.cloudFileId != null,
                showBadge = false
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
            val binding = ItemBrPlaylistDetailSongBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return SongViewHolder(binding)
        }
    }

    /**
     * Rows for cloud songs; a row shows the badge when its fileName is in selectedFileNames.
     */
    class CloudSongAdapter(
        private val items: List<CloudSong>,
        private val selectedFileNames: Set<String>
    ) : RecyclerView.Adapter<SongViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
            val item = items[position]
            // When the cloud metadata has no title, the file name is shown instead.
            holder.bind(
                title = item.props.title ?: item.fileName,
                subtitle = item.props.artist ?: "",
                item = item,
                showImage = false,
                showBadge = item.fileName in selectedFileNames
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
            val binding = ItemBrPlaylistDetailSongBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return SongViewHolder(binding)
        }
    }

    /**
     * Shared row holder; bind takes plain values so both adapters can feed it.
     */
    class SongViewHolder(
        internal val binding: ItemBrPlaylistDetailSongBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            title: String,
            subtitle: String,
            item: Any,
            showImage: Boolean,
            showBadge: Boolean
        ) {
            // The title goes into durationText and the subtitle into titleText, while subtitleText
            // serves as the badge.
            binding.durationText.text = title
            binding.titleText.text = subtitle
            binding.imageView.visibility = if (showImage) View.VISIBLE else View.GONE
            binding.subtitleText.visibility = if (showBadge) View.VISIBLE else View.GONE
            if (showBadge) BackupViewUtils.applyBadgeStyle(binding.subtitleText)

            // Artwork is chosen by the item's runtime type: local songs and cloud songs each use
            // their own loader, and any other type gets the default cover.
            when (item) {
                is Song -> MixedUtils.loadImage(item, binding.artworkView)
                is CloudSong -> StringDecoder.loadCloudSongCover(binding.artworkView, item)
                else -> binding.artworkView.setImageResource(R.drawable.ic_default_cover_vector)
            }
        }
    }
}
