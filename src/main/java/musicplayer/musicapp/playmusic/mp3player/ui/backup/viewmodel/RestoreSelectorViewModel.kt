package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.backup.drive.DriveBackupStorage
import app.backup.helpers.RequestDeleteLambda
import app.backup.helpers.RestoreDeleteCoordinator
import app.backup2.RestoreCallback
import app.backup3.GoogleDriveManager
import app.callbacks2.LazyValueFactory
import app.sort.dialog.LazyInitializer
import app.ui.helpers.ProviderFactory
import app.cloud.index.CloudIndex
import app.database2.DatabaseProvider
import app.library.db.PlaylistRepository
import dev.android.player.business.backup.exceptions.CloudAuthException
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.SongChangeAspect
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.business.backup.RestoreRunner

/**
 * State of the restore selector: the songs and playlists of the cloud backup, which of them this
 * device lacks or holds in another version, and what the user picked to restore.
 */
class RestoreSelectorViewModel(application: Application) : AndroidViewModel(application) {

    sealed class UiState {
        /** What the state carries for the page to show; these states carry none. */
        open val data: Any?
            get() = null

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
        /** The lists of the selected tab before the search filter. */
        val allPlaylists: List<CloudPlaylist> = playlists,
        val allSongs: List<CloudSong> = songs,
        /** M3U paths of the cloud playlists and the M3U entries of the songs, by uuid and file name. */
        val m3uPlaylistPaths: Map<String, String> = emptyMap(),
        val m3uGroupedSongs: Map<String, List<String>> = emptyMap(),
        /** Items being deleted from the cloud. */
        val deletedPlaylistUuids: Set<String> = emptySet(),
        val deletedSongFileNames: Set<String> = emptySet(),
    ) {
        val playlistUuids: Set<String> get() = pendingPlaylists
        val fileNames: Set<String> get() = pendingSongs
        val songChanges: Map<String, Set<SongChangeAspect>> get() = changeAspects
        val cloudSongs: List<CloudSong> get() = songs
        val songsById: Lazy<Map<String, CloudSong>> = lazy { songs.associateBy { it.fileName } }
        val playlistsById: Lazy<Map<String, CloudPlaylist>> = lazy { playlists.associateBy { it.uuid } }
    }

    data class Selection(
        val selectedPlaylistUuids: Set<String> = emptySet(),
        val selectedFileNames: Set<String> = emptySet(),
    ) {
        val selectedPlaylistIds: Set<String> get() = selectedPlaylistUuids
        val playlistIds: Set<String> get() = selectedPlaylistUuids
        val playlistUuids: Set<String> get() = selectedPlaylistUuids
        val selectedPlaylists: Set<String> get() = selectedPlaylistUuids
        val selectedSongFileNames: Set<String> get() = selectedFileNames
        val songFileNames: Set<String> get() = selectedFileNames
        val selectedSongs: Set<String> get() = selectedFileNames

        fun isEmpty(): Boolean = selectedPlaylistUuids.isEmpty() && selectedFileNames.isEmpty()

        fun isNullOrEmpty(): Boolean = isEmpty()

        fun hasItems(): Boolean = !isEmpty()

        /** Whether every playlist and song of [state] is selected. */
        fun isAllSelected(state: RestoreState): Boolean =
            (state.playlists.isNotEmpty() || state.songs.isNotEmpty()) &&
                state.playlists.all { it.uuid in selectedPlaylistUuids } &&
                state.songs.all { it.fileName in selectedFileNames }

        fun copy(selectedPlaylistIds: Collection<String> = selectedPlaylistUuids, selectedSongFileNames: Collection<String> = selectedFileNames) =
            Selection(selectedPlaylistIds.toSet(), selectedSongFileNames.toSet())

        fun copy(playlistIds: Iterable<String> = selectedPlaylistUuids, songFileNames: Iterable<String> = selectedFileNames) =
            Selection(playlistIds.toSet(), songFileNames.toSet())
    }

    val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    val restoreState = MutableStateFlow(RestoreState())
    val selection = MutableStateFlow(Selection())
    val selectionFooter: StateFlow<Selection> get() = selection
    val selectedTab = MutableStateFlow(RestoreTab.All)
    val searchQuery = MutableStateFlow("")
    internal val cloudIndex = MutableStateFlow<CloudIndex?>(null)

    val selectionFlow: MutableStateFlow<Selection> get() = selection
    val contentState: StateFlow<Selection> get() = selection
    val fullState: StateFlow<RestoreState> get() = restoreState
    val listFlow: MutableStateFlow<RestoreState> get() = restoreState
    val loadStatus: StateFlow<UiState> get() = uiState
    val state: StateFlow<UiState> get() = uiState

    /** The holder of [state], under the name the content page reads. */
    val stateHolder: RestoreSelectorViewModel get() = this

    /** The file name of the song to point out in the list, if any. */
    val highlight = MutableStateFlow<String?>(null)

    /** The restore state of the selected tab, filtered by the search query. */
    val listState: StateFlow<RestoreState> = combine(restoreState, selectedTab, searchQuery) { state, tab, query ->
        val tabPlaylists = when (tab) {
            RestoreTab.All -> state.playlists
            RestoreTab.ToRestore -> state.playlists.filter { it.uuid in state.pendingPlaylists }
            RestoreTab.OnDevice -> state.playlists.filter { it.uuid !in state.pendingPlaylists }
        }
        val tabSongs = when (tab) {
            RestoreTab.All -> state.songs
            RestoreTab.ToRestore -> state.songs.filter { it.fileName !in state.unchangedFileNames }
            RestoreTab.OnDevice -> state.songs.filter { it.fileName in state.unchangedFileNames }
        }
        val q = query.trim()
        state.copy(
            playlists = if (q.isEmpty()) tabPlaylists else tabPlaylists.filter { it.name.contains(q, true) },
            songs = if (q.isEmpty()) tabSongs else tabSongs.filter {
                (it.props.title ?: it.fileName).contains(q, true) || it.props.artist.orEmpty().contains(q, true)
            },
            allPlaylists = tabPlaylists,
            allSongs = tabSongs,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, RestoreState())

    /** What the list shows; the same as [listState]. */
    val content: StateFlow<RestoreState> get() = listState

    val viewState: StateFlow<RestoreViewState> = combine(uiState, restoreState) { ui, state ->
        when (ui) {
            UiState.Loading -> RestoreViewState.CloudLoadingState
            is UiState.ErrorState -> RestoreViewState.NoNetworkState
            UiState.Loaded ->
                if (state.songs.isEmpty() && state.playlists.isEmpty()) RestoreViewState.CloudEmptyState
                else RestoreViewState.ContentState
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, RestoreViewState.CloudLoadingState)

    /** The cloud items once loaded, null before. */
    val items: StateFlow<List<Any>?> = combine(uiState, restoreState) { ui, state ->
        if (ui == UiState.Loaded) state.playlists + state.songs else null
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val uiModeFlow: StateFlow<RestoreViewState> get() = viewState

    private var loadJob: Job? = null
    private var deleteJob: Job? = null

    val dataSourceLazy: Lazy<CloudIndex?> = lazy { cloudIndex.value }

    private val deleteCoordinator by lazy {
        RestoreDeleteCoordinator(LazyInitializer(this, 10), ProviderFactory(this, 9), LazyValueFactory(this, 10), SelectorStateUpdater(this, 0))
    }

    internal val deleteState: RestoreDeleteCoordinator get() = deleteCoordinator

    /** A step of 0..3 that moves while items are being deleted from the cloud. */
    val markAsDeletedProgress: Flow<Int> = flow {
        var step = 0
        while (true) {
            emit(step)
            step = (step + 1) % 4
            delay(400L)
        }
    }

    /** Reads the cloud backup and compares it with the local [songs] and [playlists], by default the device's. */
    fun loadBackups(
        playlists: List<PlayList> = PlaylistRepository.getPlaylists(getApplication()),
        songs: List<Song> = AppGlobals.getInstance().getSongs(true),
    ) {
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

    /** Starts loading the selector; the cloud backup itself is read by [loadBackups]. */
    fun loadSelector() {
        selectedTab.value = RestoreTab.All
        searchQuery.value = ""
    }

    fun findPlaylistSongFileNames(uuid: String): List<String>? =
        restoreState.value.playlists.firstOrNull { it.uuid == uuid }?.songFileNames

    fun deselectSongs(selection: Selection, fileNames: Set<String>): Selection =
        selection.copy(selectedFileNames = selection.selectedFileNames - fileNames)

    fun removeSongs(selection: Selection, fileNames: Set<String>): Selection = deselectSongs(selection, fileNames)

    /** The cloud songs of the playlist [uuid], in playlist order. */
    fun getPlaylistSongs(uuid: String): Flow<List<CloudSong>> = restoreState.map { state ->
        val names = state.playlists.firstOrNull { it.uuid == uuid }?.songFileNames.orEmpty()
        val byName = state.songsById.value
        names.mapNotNull { byName[it] }
    }

    suspend fun getSelectionList(): List<Any>? = coroutineScope { SelectionListBuilder.build(this@RestoreSelectorViewModel, this) }

    /** Restores the selected songs and playlists from the cloud. */
    fun restore(callback: RestoreCallback) {
        viewModelScope.launch {
            val items = try {
                getSelectionList()
            } catch (e: Exception) {
                callback.onError(e)
                return@launch
            }
            if (items.isNullOrEmpty()) {
                callback.onError(IllegalStateException())
                return@launch
            }
            RestoreRunner.DEFAULT_INSTANCE.start(items, emptyList())
            callback.onSuccess()
        }
    }

    /** Deletes the selected songs and playlists from the cloud backup. */
    fun deleteSelected() {
        if (deleteJob?.isActive == true) return
        val sel = selection.value
        val state = restoreState.value
        val playlists = state.playlists.filter { it.uuid in sel.selectedPlaylistUuids }
        val songs = state.songs.filter { it.fileName in sel.selectedFileNames }
        if (playlists.isEmpty() && songs.isEmpty()) return
        val coordinator = deleteCoordinator
        coordinator.running.set(false)
        restoreState.update {
            it.copy(deletedPlaylistUuids = it.deletedPlaylistUuids + playlists.map { p -> p.uuid }, deletedSongFileNames = it.deletedSongFileNames + songs.map { s -> s.fileName })
        }
        deleteJob = viewModelScope.launch {
            RequestDeleteLambda(playlists, coordinator, playlists.size + songs.size, songs).invoke()
            restoreState.update { it.copy(deletedPlaylistUuids = emptySet(), deletedSongFileNames = emptySet()) }
        }
    }

    /** Stops deleting after the item in progress. */
    fun cancelMarkAsDeleted() {
        deleteCoordinator.running.set(true)
    }
}
