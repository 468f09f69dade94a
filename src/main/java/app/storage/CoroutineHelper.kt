/*
 * Gathers the many names that screens use to read and save sort orders, and forwards each one to
 * SortBusiness, so they all share its DataStore keys and defaults. Two suspend methods turn one
 * list's stored JSON into a flow: each string is parsed, and an empty or unreadable value becomes
 * the default song sort. The plain getters read synchronously, because SortBusiness.read blocks
 * with runBlocking. runAction moves that read onto the IO dispatcher first. The playlist methods
 * append the playlist id to the key.
 */
package app.storage

import android.content.Context
import app.AppContextHolder
import dev.android.player.framework.datastore.DataStoreHelper
import dev.android.player.framework.storage.sort.data.SortStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * The sort of each library list, under the names that the screens call (see [SortBusiness] for
 * where it is kept).
 */
object CoroutineHelper {

    /** Hands [collector] the songs' sort each time it is saved, starting with the current one. */
    suspend fun collect(collector: FlowCollector<SortStatus>) {
        // The stored value falls back to an empty string, which parses to null. So before any
        // save, the collector receives SortStatus("title", 1).
        DataStoreHelper.get(AppContextHolder.application, SortBusiness.ALL_SONG, "")
            .map { SortBusiness.parseSortStatus(it) ?: SortBusiness.defaultSongSort() }
            .collect(collector)
    }

    /** Reads the sort of a genre's songs off the main thread and hands it to [action]. */
    suspend fun runAction(action: (Any?) -> Any?) {
        // SortBusiness.read waits in runBlocking, so running it on Dispatchers.IO keeps that wait
        // off the caller's thread. The action then runs back in the caller's context.
        val status = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            SortBusiness.getGenreSongsSortStatus()
        }
        action(status)
    }

    /** Hands [collector] the sort of a folder's songs each time it is saved, starting with the current one. */
    suspend fun observeChanges(collector: FlowCollector<SortStatus>) {
        // Works the same way as collect, but watches the Folder_Song key.
        DataStoreHelper.get(AppContextHolder.application, SortBusiness.FOLDER_SONG, "")
            .map { SortBusiness.parseSortStatus(it) ?: SortBusiness.defaultSongSort() }
            .collect(collector)
    }

    // All songs

    @JvmStatic
    fun getSortStatus(): SortStatus = SortBusiness.getSongsSortStatus()

    /**
     * This and the next four return the same stored all-songs sort under other names.
     */
    @JvmStatic
    fun getSongSortStatus(): SortStatus = SortBusiness.getSongsSortStatus()

    @JvmStatic
    fun songSortStatus(): SortStatus = SortBusiness.getSongsSortStatus()

    @JvmStatic
    fun songsSortStatus(): SortStatus = SortBusiness.getSongsSortStatus()

    @JvmStatic
    fun primarySortStatus(): SortStatus = SortBusiness.getSongsSortStatus()

    @JvmStatic
    fun primarySongSort(): SortStatus = SortBusiness.getSongsSortStatus()

    /**
     * Despite its name, this reads the genre songs' sort (Genre_Song), not a songs sort.
     */
    @JvmStatic
    fun getSortStatusFromDataStore(): SortStatus = SortBusiness.getGenreSongsSortStatus()

    /**
     * These return the fixed id sort built by tieBreakSort. Nothing is read from storage, so no
     * save changes them.
     */
    @JvmStatic
    fun secondarySortStatus(): SortStatus = SortBusiness.tieBreakSort()

    @JvmStatic
    fun songSecondarySortStatus(): SortStatus = SortBusiness.tieBreakSort()

    @JvmStatic
    fun secondarySongSort(): SortStatus = SortBusiness.tieBreakSort()

    @JvmStatic
    fun defaultSortStatus(): SortStatus = SortBusiness.tieBreakSort()

    @JvmStatic
    fun defaultStatus(): SortStatus = SortBusiness.tieBreakSort()

    @JvmStatic
    fun fallback(): SortStatus = SortBusiness.tieBreakSort()

    @JvmStatic
    fun fallbackSortStatus(): SortStatus = SortBusiness.tieBreakSort()

    // Albums

    @JvmStatic
    fun getAlbumSortStatus(): SortStatus = SortBusiness.getAlbumSortStatus()

    /**
     * Album songs default to SortStatus("track", 1) until a sort is saved.
     */
    @JvmStatic
    fun albumSongsSortStatus(): SortStatus = SortBusiness.getAlbumSongsSortStatus()

    // Artists

    @JvmStatic
    fun currentSortStatus(): SortStatus = SortBusiness.getArtistSortStatus()

    @JvmStatic
    fun getArtistSortStatus(): SortStatus = SortBusiness.getArtistSortStatus()

    /**
     * Artists break ties with the same fixed id sort as songs.
     */
    @JvmStatic
    fun getArtistFallbackSortStatus(): SortStatus = SortBusiness.tieBreakSort()

    @JvmStatic
    fun artistSongsSortStatus(): SortStatus = SortBusiness.getArtistSongsSortStatus()

    // Genres

    @JvmStatic
    fun savedSortStatus(): SortStatus = SortBusiness.getGenreSortStatus()

    /**
     * Both methods write the All_Genres key that savedSortStatus reads. When no application
     * context is held, the save returns without writing.
     */
    @JvmStatic
    fun saveSortStatus(status: SortStatus) = SortBusiness.save(SortBusiness.ALL_GENRES, status)

    @JvmStatic
    fun setAllGenresSortStatus(status: SortStatus) = SortBusiness.save(SortBusiness.ALL_GENRES, status)

    @JvmStatic
    fun genreSongsSortStatus(): SortStatus = SortBusiness.getGenreSongsSortStatus()

    // Folders

    @JvmStatic
    fun getFolderSortStatus(): SortStatus = SortBusiness.getFolderSortStatus()

    @JvmStatic
    fun readFolderSortStatus(): SortStatus = SortBusiness.getFolderSortStatus()

    @JvmStatic
    fun folderSortStatus(): SortStatus = SortBusiness.getFolderSortStatus()

    @JvmStatic
    fun getFolderSongSortStatus(): SortStatus = SortBusiness.getFolderSongsSortStatus()

    @JvmStatic
    fun directorySongsSortStatus(): SortStatus = SortBusiness.getFolderSongsSortStatus()

    // Playlists

    @JvmStatic
    fun getSortStatus(playListId: Long): SortStatus = SortBusiness.getPlayListSortStatus(playListId)

    /**
     * Each of these reads "PlayList_Song_" plus the id. For example, id 42 reads PlayList_Song_42,
     * which defaults to SortStatus("id", 0).
     */
    @JvmStatic
    fun getSortOrder(playListId: Long): SortStatus = SortBusiness.getPlayListSortStatus(playListId)

    @JvmStatic
    fun getPlaylistSortStatus(playListId: Long): SortStatus = SortBusiness.getPlayListSortStatus(playListId)

    @JvmStatic
    fun playListSongsSortStatus(playListId: Long): SortStatus = SortBusiness.getPlayListSortStatus(playListId)

    @JvmStatic
    fun loadSortStatus(playListId: Long): SortStatus = SortBusiness.getPlayListSortStatus(playListId)

    /**
     * Writes the same per-playlist key that the getters above read.
     */
    @JvmStatic
    fun saveSortStatus(playListId: Long, status: SortStatus) = SortBusiness.savePlayListSortStatus(playListId, status)

    /** The sort of the songs list, for screens that pass their context. */
    @JvmStatic
    fun loadSortStatus(context: Context): SortStatus = SortBusiness.getSongsSortStatus()
}
