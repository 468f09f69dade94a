/*
 * Holds the state of a screen that picks which songs and playlists go into a cloud backup. Loaded
 * candidates live in listState and the chosen ids live in selectionState; the search query filters
 * listState into displayedListState, and a quota pair combined with the selection yields
 * storageUsageFlow. Loading runs in this order: onDataLoaded raises the loading flag and launches
 * the load, then loadBackupState turns the candidates into a change set and loadListings replaces
 * the list and selects every item. The playlist-to-song map must be filled before filterSelection
 * can drop playlists.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cloud.CloudAccount
import dev.android.player.business.backup.model.PlaylistChangeAspect
import dev.android.player.business.backup.model.SongChangeAspect
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localization.ResourceUtil
import logging.Logger as LogSettings
import logging.Logger as LogWriter
import musicplayer.musicapp.playmusic.mp3player.business.backup.CloudSyncManager
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BackupCandidates
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BackupChangeSet
import app.backup.drive.DriveBackupStorage
import app.backup3.GoogleDriveManager
import app.cloud.index.CloudIndex
import app.database2.DatabaseProvider
import storage.StorageInfoCalculator
import text.PlaylistNameFormatter

class BackupSelectorViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The chosen playlist and song ids; both sets empty means nothing is chosen.
     */
    data class Selection2(
        val playlistIds: Set<Long> = emptySet(),
        val songIds: Set<Long> = emptySet()
    ) {
        fun hasSelection(): Boolean = playlistIds.isNotEmpty() || songIds.isNotEmpty()

        fun isAllSelected(list: ListState): Boolean = isFullySelected(list)

        /**
         * True only when the list is non-empty and every listed playlist and song id is in the
         * sets; extra ids are ignored. Example: list playlists 1,2 and song 7 with selection
         * {1,2},{7,9} gives true.
         */
        fun isFullySelected(list: ListState): Boolean {
            val selectedSongIds = list.songs
            val selectedPlaylists = list.playlists
            // An empty list counts as not fully selected, so an empty screen never reads as all
            // selected.
            if (selectedPlaylists.isEmpty() && selectedSongIds.isEmpty()) {
                return false
            }

            if (selectedPlaylists.isNotEmpty()) {
                for (playlist in selectedPlaylists) {
                    if (!playlistIds.contains(playlist.id)) {
                        return false
                    }
                }
            }
            if (selectedSongIds.isNotEmpty()) {
                for (song in selectedSongIds) {
                    if (!songIds.contains(song.id)) {
                        return false
                    }
                }
            }
            return true
        }
    }

    /**
     * One snapshot of the candidate list; the byte maps are keyed by song or playlist id, and a
     * missing key reads as 0 in the byte sums.
     */
    data class ListState(
        val playlists: List<PlayList> = emptyList(),
        val songs: List<Song> = emptyList(),
        val songAspectsById: Map<Long, Set<SongChangeAspect>> = emptyMap(),
        val playlistAspectsById: Map<Long, Set<PlaylistChangeAspect>> = emptyMap(),
        val songEstimatedBytesById: Map<Long, Long> = emptyMap(),
        val playlistEstimatedBytesById: Map<Long, Long> = emptyMap(),
        val songAssetBytesById: Map<Long, Long> = emptyMap(),
        val playlistAssetBytesById: Map<Long, Long> = emptyMap(),
        val playlistDisplayCountById: Map<Long, Int> = emptyMap(),
        val hasPendingChanges: Boolean = false,
        val isComplete: Boolean = false
    )

    /**
     * songBytes and playlistBytes come straight from the quota pair, while totalBytes is the
     * estimated size of the current selection.
     */
    data class StorageUsage(
        val songBytes: Long,
        val playlistBytes: Long,
        val totalBytes: Long
    )

    /**
     * The unfiltered list; search filtering only ever produces a copy of it.
     */
    val listState = MutableStateFlow(ListState())
    val listStateFlow = listState.asStateFlow()

    val selectionState = MutableStateFlow(Selection2())
    val selectionFlow = selectionState.asStateFlow()
    val searchQueryFlow = MutableStateFlow("")

    /**
     * Recomputed on Dispatchers.Default whenever the list changes or the query changes to a new
     * value; Eagerly starts it at construction, so value is kept current for selectAllDisplayed.
     */
    val displayedListState = combine(
        listState,
        (searchQueryFlow as Flow<String>).distinctUntilChanged()
    ) { currentListState, query ->
        val trimmedQuery = query.trim()
        /**
         * A blank or whitespace-only query passes the same list through unfiltered.
         */
        if (trimmedQuery.isEmpty()) {
            currentListState
        } else {
            val lowerCaseQuery = trimmedQuery.lowercase()

            // Uses the resource context for localized names, or the application when that is null.
            val appContext: ContextWrapper = ResourceUtil.getInstance().getContext() ?: getApplication<Application>()

            val filteredPlaylists = ArrayList<PlayList>()
            for (playlist in currentListState.playlists) {
                // Playlists match on their localized display name, not the stored name; a null
                // name is treated as empty.
                val playlistName = playlist.name ?: ""
                val localizedName = PlaylistNameFormatter.getDisplayName(appContext, playlistName)
                if (localizedName.lowercase().contains(lowerCaseQuery)) {
                    filteredPlaylists.add(playlist)
                }
            }

            val filteredSongs = ArrayList<Song>()
            for (song in currentListState.songs) {
                val title = song.title
                // Songs match on a case-insensitive substring of title or artist, and a null field
                // never matches. Example: query " Love " becomes "love" and matches the title
                // "Lovely Day".
                val titleMatches = title != null && title.lowercase().contains(lowerCaseQuery)
                val artist = song.artistName
                val artistMatches = artist != null && artist.lowercase().contains(lowerCaseQuery)
                if (titleMatches || artistMatches) {
                    filteredSongs.add(song)
                }
            }

            // copy keeps all the maps, so aspect and byte lookups still work for the filtered
            // items.
            currentListState.copy(
                playlists = filteredPlaylists,
                songs = filteredSongs
            )
        }
    }.flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, ListState())

    /** Pair of song and playlist byte totals, or null while unknown. */
    val totalStorageUsageFlow = MutableStateFlow<Pair<Long, Long>?>(null)

    /**
     * No replay and an extra buffer of five; events emitted while no one collects are not kept for
     * later collectors.
     */
    val eventsFlow = MutableSharedFlow<Any>(0, 5)
    val events = eventsFlow.asSharedFlow()

    /**
     * Stays null until the quota pair is known, then recomputes on any change of quota, list or
     * selection.
     */
    val storageUsageFlow = combine(
        totalStorageUsageFlow,
        listState,
        selectionState
    ) { total, currentListState, currentSelection ->
        if (total != null) {
            val (songBytes, playlistBytes) = total

            var playlistSelectedBytes = 0L
            // Each selected id looks up its asset bytes, defaulting to 0, and passes them through
            // estimateBackupBytes; this matches selectedBackupBytes, so the two must change
            // together.
            for (playlistId in currentSelection.playlistIds) {
                val assetBytes = currentListState.playlistAssetBytesById[playlistId] ?: 0L
                playlistSelectedBytes += StorageInfoCalculator.estimateBackupBytes(assetBytes)
            }

            var songSelectedBytes = 0L
            for (songId in currentSelection.songIds) {
                val assetBytes = currentListState.songAssetBytesById[songId] ?: 0L
                songSelectedBytes += StorageInfoCalculator.estimateBackupBytes(assetBytes)
            }

            val selectedBytes = playlistSelectedBytes + songSelectedBytes

            StorageUsage(
                songBytes = songBytes,
                playlistBytes = playlistBytes,
                totalBytes = selectedBytes
            )
        } else {
            null
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    /**
     * Disposed in onCleared, which ends every subscription added to it.
     */
    val listLoader = CompositeDisposable()

    val isStorageUsageLoading = MutableStateFlow(false)
    val isStorageLoading = isStorageUsageLoading.asStateFlow()

    /**
     * Read once on first use; a null account makes refreshCloudAccount return at once.
     */
    private val cloudAccount: CloudAccount? by lazy { CloudAccount.current() }

    /**
     * Set from outside this class; filterSelection reads playlistSongIds to find the playlists
     * that hold a removed song.
     */
    var songPlaylistIds: Map<Long, Set<Long>> = emptyMap()
    var playlistSongIds: Map<Long, Set<Long>> = emptyMap()
    var songsByPath: Map<String, Song> = emptyMap()
    var lyricsByPath: Map<String, LyricsFile> = emptyMap()

    /** The lyrics and songs as the loading steps name them. */
    var lyricsByKey: Map<String, LyricsFile>
        get() = lyricsByPath
        set(value) {
            // Writes through to lyricsByPath, so both names always hold the same map.
            lyricsByPath = value
        }
    /** The library songs by file name. */
    val songsByKey: Map<String, Song> get() = songsByPath

    /**
     * A third name over songsByPath; setting it replaces songsByPath.
     */
    var songByFileName: Map<String, Song>
        get() = songsByPath
        set(value) {
            songsByPath = value
        }

    /**
     * Takes songs and playlists in change-set order, while the byte maps and display counts start
     * empty here, so byte estimates fall back to 0. associate keeps the last aspects when an id
     * repeats.
     */
    suspend fun loadListings(changeSet: BackupChangeSet, isComplete: Boolean) {
        val (songs, playlists, playlistDisplayCounts) = withContext(Dispatchers.IO) {
            Triple(
                changeSet.songChanges.map { it.song },
                changeSet.playlistChanges.map { it.playlist },
                HashMap<Long, Int>()
            )
        }
        val (songEstimatedBytes, songAssetBytes) = withContext(Dispatchers.IO) {
            Pair(HashMap<Long, Long>(), HashMap<Long, Long>())
        }
        val (playlistEstimatedBytes, playlistAssetBytes) = withContext(Dispatchers.IO) {
            Pair(HashMap<Long, Long>(), HashMap<Long, Long>())
        }

        // The list is replaced before the selection, so a collector can briefly see the new list
        // with the previous selection.
        listState.value = ListState(
            playlists = playlists,
            songs = songs,
            songAspectsById = changeSet.songChanges.associate { it.song.id to it.aspects },
            playlistAspectsById = changeSet.playlistChanges.associate { it.playlist.id to it.aspects },
            songEstimatedBytesById = songEstimatedBytes,
            playlistEstimatedBytesById = playlistEstimatedBytes,
            songAssetBytesById = songAssetBytes,
            playlistAssetBytesById = playlistAssetBytes,
            playlistDisplayCountById = playlistDisplayCounts,
            hasPendingChanges = true,
            isComplete = isComplete
        )
        // Every listed item starts selected, so the screen opens fully selected.
        selectionState.value = Selection2(
            playlistIds = playlists.mapTo(HashSet(playlists.size)) { it.id },
            songIds = songs.mapTo(HashSet(songs.size)) { it.id }
        )
    }

    /** Brings the cloud account that the backup trackers follow up to date. */
    suspend fun loadTrackers() = refreshCloudAccount()

    /**
     * Skips the refresh when no account exists or the sync state is already DONE.
     */
    suspend fun refreshCloudAccount() {
        val account = cloudAccount ?: return
        if (CloudSyncManager.syncState.value == CloudSyncManager.SyncState.DONE) {
            return
        }
        // The refresh runs on IO; cancellation is rethrown so it still stops the caller, and any
        // other failure is only logged as a warning when logging is on.
        try {
            withContext(Dispatchers.IO) {
                account.refresh()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val tag = strings.StringDecoder.i("", "")
            if (LogSettings.isEnabled()) {
                LogWriter.log('W', tag, strings.StringDecoder.i("", "") + e.message, null)
            }
        }
    }

    // ==================== Names the selector screen and its helpers use ====================

    val selection: StateFlow<Selection2> get() = selectionFlow
    /**
     * Gives the screen write access to the selection, bypassing the read-only selectionFlow.
     */
    val mutableSelection: MutableStateFlow<Selection2> get() = selectionState
    val displayedList: StateFlow<ListState> get() = displayedListState
    val searchQuery: MutableStateFlow<String> get() = searchQueryFlow
    /** (limit, usage) of the Drive quota, as the quota refresh writes it. */
    val storageInfo: MutableStateFlow<Pair<Long, Long>?> get() = totalStorageUsageFlow
    val storageState: StateFlow<StorageUsage?> get() = storageUsageFlow
    val disposables: CompositeDisposable get() = listLoader

    /** True while the library is read and classified. */
    val loadingFlow = MutableStateFlow(false)
    val isLoading: MutableStateFlow<Boolean> get() = loadingFlow
    val loading: StateFlow<Boolean> get() = loadingFlow

    /** Signalled when the Drive quota refresh fails on an authorization error. */
    val refreshChannel = Channel<Unit>(Channel.CONFLATED)

    /** Playlist id -> ids of its songs, as the selector screen reads it. */
    val songsToPlaylistIds: Map<Long, Set<Long>> get() = playlistSongIds

    /** Song ids by the file name at the end of their path. */
    val songs: Map<String, Long>
        get() = songsByPath.entries.associate { it.key.substringAfterLast('/') to it.value.id }

    fun totalBackupBytes(): Long = selectedBackupBytes()

    fun selectedBytes(): Long = selectedBackupBytes()

    fun clearAllSelection() {
        selectionState.value = Selection2()
    }

    /**
     * Adds the displayed ids to the current selection, leaving items hidden by the search as they
     * were.
     */
    fun selectAllDisplayed() {
        val displayed = displayedListState.value
        val current = selectionState.value
        selectionState.value = current.copy(
            playlistIds = current.playlistIds + displayed.playlists.map { it.id },
            songIds = current.songIds + displayed.songs.map { it.id },
        )
    }

    /** Reads and classifies the loaded library (see [LoadDataLambda]). */
    fun onDataLoaded(data: Pair<List<PlayList>, List<Song>>) {
        // The flag is raised before the launch; onLoadFailed lowers it again.
        loadingFlow.value = true
        viewModelScope.launch { LoadDataLambda(this@BackupSelectorViewModel, data.first, data.second)() }
    }

    /** The cloud index the loaded library is compared with; null while not signed in to Drive. */
    val lazyFilter: Lazy<CloudIndex?> = lazy {
        // Evaluated once; if no Drive service exists on first access, it stays null for the life
        // of this view model.
        GoogleDriveManager.driveService?.let { drive ->
            val app = getApplication<Application>()
            CloudIndex(DriveBackupStorage(drive, app.cacheDir), DatabaseProvider.getDatabase(app))
        }
    }

    /** Brings the cloud index up to date before the library is compared with it. */
    suspend fun ensureCloudSyncedBeforeClassify() {
        // No index means no sync; other failures are printed and swallowed, so classification
        // still goes on.
        val index = lazyFilter.value ?: return
        try {
            EnsureCloudSyncedLambda(index)()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Lists the changed and new songs and playlists of [candidates]. */
    internal suspend fun loadBackupState(candidates: BackupCandidates, hasLibrary: Boolean) {
        // Changed items carry their changed aspects and new ones carry none; changed items come
        // first, and hasLibrary becomes the list's isComplete flag.
        val songChanges = candidates.changedSongs.map { BackupChangeSet.SongItem(it.song, it.changedAspects) } +
            candidates.newSongs.map { BackupChangeSet.SongItem(it.song, emptySet()) }
        val playlistChanges = candidates.changedPlaylists.map { BackupChangeSet.PlaylistItem(it.playlist, it.changedAspects) } +
            candidates.newPlaylists.map { BackupChangeSet.PlaylistItem(it.playlist, emptySet()) }
        loadListings(BackupChangeSet(songChanges, playlistChanges), hasLibrary)
    }

    /** Refreshes the Drive quota shown beside the list of [state]. */
    suspend fun refreshStorageInfoIfNeeded(state: ListState) = refreshStorageQuotaCoroutine()

    /**
     * Only prints the error and lowers the loading flag; the current list and selection are kept.
     */
    fun onLoadFailed(error: Throwable) {
        error.printStackTrace()
        loadingFlow.value = false
    }

    public override fun onCleared() {
        listLoader.dispose()
    }

    /**
     * A synchronous read of the current list and selection, using the same per-id estimate as
     * storageUsageFlow.
     */
    fun selectedBackupBytes(): Long {
        val currentListState = listState.value
        val currentSelection = selectionState.value

        var playlistSelectedBytes = 0L
        for (playlistId in currentSelection.playlistIds) {
            val assetBytes = currentListState.playlistAssetBytesById[playlistId] ?: 0L
            playlistSelectedBytes += StorageInfoCalculator.estimateBackupBytes(assetBytes)
        }

        var songSelectedBytes = 0L
        for (songId in currentSelection.songIds) {
            val assetBytes = currentListState.songAssetBytesById[songId] ?: 0L
            songSelectedBytes += StorageInfoCalculator.estimateBackupBytes(assetBytes)
        }

        return playlistSelectedBytes + songSelectedBytes
    }

    /** Drops the given songs from the selection, together with every selected playlist that contains one of them. */
    fun filterSelection(selection: Selection2, removedSongIds: Set<Long>): Selection2 {
        val selectedPlaylistIds = selection.playlistIds
        // With nothing to remove, the same instance is returned.
        if (removedSongIds.isEmpty()) {
            return selection
        }

        // A selected playlist is dropped when any of its songs is being removed, and playlists
        // missing from playlistSongIds are kept. Example: playlists {1,2}, songs {5,6,7}, 1→{5,8},
        // 2→{9}, removing {5} leaves playlists {2} and songs {6,7}.
        val affectedPlaylistIds = HashSet<Long>()
        for (playlistId in selectedPlaylistIds) {
            val songIdsInPlaylist = playlistSongIds[playlistId]
            if (songIdsInPlaylist != null && songIdsInPlaylist.isNotEmpty()) {
                for (songId in songIdsInPlaylist) {
                    if (removedSongIds.contains(songId)) {
                        affectedPlaylistIds.add(playlistId)
                        // One matching song is enough to drop the playlist.
                        break
                    }
                }
            }
        }

        return selection.copy(
            playlistIds = selectedPlaylistIds - affectedPlaylistIds,
            songIds = selection.songIds - removedSongIds
        )
    }
}
