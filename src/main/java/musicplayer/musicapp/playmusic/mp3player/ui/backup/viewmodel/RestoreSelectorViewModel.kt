package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.backup.drive.DriveBackupStorage
import app.backup3.GoogleDriveManager
import app.cloud.index.CloudIndex
import app.database2.DatabaseProvider
import dev.android.player.business.backup.exceptions.CloudAuthException
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.SongChangeAspect
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the restore selector: the songs and playlists of the cloud backup, which of them this
 * device lacks or holds in another version, and what the user picked to restore.
 */
class RestoreSelectorViewModel(application: Application) : AndroidViewModel(application) {

    sealed class UiState {
        object Loading : UiState()
        object Loaded : UiState()
        data class ErrorState(val error: Throwable) : UiState()
    }

    enum class RestoreViewState {
        Loading, ContentState, Empty, CloudLoadingState, CloudEmptyState, NoNetworkState, PreviousBackupsState
    }

    enum class RestoreTab { All, ToRestore, OnDevice }

    data class RestoreState(
        val playlists: List<CloudPlaylist> = emptyList(),
        val songs: List<CloudSong> = emptyList(),
        /** File names of the cloud songs that are not on this device. */
        val pendingSongs: Set<String> = emptySet(),
        /** Uuids of the cloud playlists that are not on this device. */
        val pendingPlaylists: Set<String> = emptySet(),
        /** What differs between a cloud song and the local song of the same file name. */
        val changeAspects: Map<String, Set<SongChangeAspect>> = emptyMap(),
        /** File names of the cloud songs that this device holds unchanged. */
        val unchangedFileNames: Set<String> = emptySet(),
    )

    data class Selection(
        val selectedPlaylistUuids: Set<String> = emptySet(),
        val selectedFileNames: Set<String> = emptySet(),
    ) {
        fun isEmpty(): Boolean = selectedPlaylistUuids.isEmpty() && selectedFileNames.isEmpty()
    }

    val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    val restoreState = MutableStateFlow(RestoreState())
    val selection = MutableStateFlow(Selection())
    val selectedTab = MutableStateFlow(RestoreTab.All)
    val searchQuery = MutableStateFlow("")
    internal val cloudIndex = MutableStateFlow<CloudIndex?>(null)

    val viewState: StateFlow<RestoreViewState> = combine(uiState, restoreState) { ui, state ->
        when (ui) {
            UiState.Loading -> RestoreViewState.CloudLoadingState
            is UiState.ErrorState -> RestoreViewState.NoNetworkState
            UiState.Loaded ->
                if (state.songs.isEmpty() && state.playlists.isEmpty()) RestoreViewState.CloudEmptyState
                else RestoreViewState.ContentState
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, RestoreViewState.CloudLoadingState)

    private var loadJob: Job? = null

    /** Reads the cloud backup and compares it with the local [songs] and [playlists]. */
    fun loadBackups(playlists: List<PlayList> = emptyList(), songs: List<Song> = emptyList()) {
        if (loadJob?.isActive == true) return
        val drive = GoogleDriveManager.driveService
        if (drive == null) {
            _uiState.value = UiState.ErrorState(CloudAuthException("not signed in"))
            return
        }
        val app = getApplication<Application>()
        cloudIndex.value = CloudIndex(DriveBackupStorage(drive, app.cacheDir), DatabaseProvider.getDatabase(app))
        _uiState.value = UiState.Loading
        loadJob = viewModelScope.launch { LoadDataCoroutine(this@RestoreSelectorViewModel, playlists, songs)() }
    }

    /** Retry from the no-network screen: reads the cloud backup again. */
    fun navigateToRestoreFileList() = loadBackups()

    fun mergeLoadedData(
        cloudPlaylists: List<CloudPlaylist>,
        cloudSongs: List<CloudSong>,
        localPlaylists: List<PlayList>,
        localSongs: List<Song>,
    ) {
        val localByFileName = localSongs.associateBy { it.path.orEmpty().substringAfterLast('/') }
        val localUuids = localPlaylists.mapNotNullTo(HashSet()) { it.uuid }
        val pendingSongs = HashSet<String>()
        val aspects = HashMap<String, Set<SongChangeAspect>>()
        val unchanged = HashSet<String>()
        for (song in cloudSongs) {
            val local = localByFileName[song.fileName]
            if (local == null) {
                pendingSongs += song.fileName
            } else if (local.title != song.props.title) {
                aspects[song.fileName] = setOf(SongChangeAspect.INFO)
            } else {
                unchanged += song.fileName
            }
        }
        val pendingPlaylists = cloudPlaylists.filter { it.uuid !in localUuids }.mapTo(HashSet()) { it.uuid }
        restoreState.value = RestoreState(cloudPlaylists, cloudSongs, pendingSongs, pendingPlaylists, aspects, unchanged)
        selection.value = Selection(pendingPlaylists, pendingSongs)
    }

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    fun selectTab(tab: RestoreTab) {
        selectedTab.value = tab
    }

    fun toggleSong(fileName: String) {
        selection.update {
            val names = if (fileName in it.selectedFileNames) it.selectedFileNames - fileName else it.selectedFileNames + fileName
            it.copy(selectedFileNames = names)
        }
    }

    /** Selects or clears a playlist; a selected playlist brings its songs into the selection. */
    fun togglePlaylist(playlist: CloudPlaylist) {
        val selected = playlist.uuid in selection.value.selectedPlaylistUuids
        selection.update {
            it.copy(selectedPlaylistUuids = if (selected) it.selectedPlaylistUuids - playlist.uuid else it.selectedPlaylistUuids + playlist.uuid)
        }
        if (!selected) viewModelScope.launch { ensurePlaylistSongFileNames(playlist)?.let { names ->
            if (playlist.uuid in selection.value.selectedPlaylistUuids) {
                selection.update { it.copy(selectedFileNames = it.selectedFileNames + names) }
            }
        } }
    }

    /** The song file names of [playlist], read from the cloud when the index holds none. */
    suspend fun fetchSongFileNames(playlist: CloudPlaylist): List<String>? =
        playlist.songFileNames ?: cloudIndex.value?.fetchSongFileNames(playlist)

    suspend fun ensurePlaylistSongFileNames(playlist: CloudPlaylist): List<String>? {
        val names = fetchSongFileNames(playlist) ?: return null
        if (playlist.songFileNames == null) {
            restoreState.update { state ->
                state.copy(playlists = state.playlists.map { if (it.uuid == playlist.uuid) it.copy(songFileNames = names) else it })
            }
        }
        return names
    }
}
