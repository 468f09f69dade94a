/*
 * Reads each stored library sort order by forwarding to SortBusiness, one getter per list. The
 * object keeps no state of its own, so every call asks SortBusiness again.
 */
package app.sort

import app.storage.SortBusiness
import dev.android.player.framework.storage.sort.data.SortStatus

/** Every stored sort order of the library, as the backup writes them (see [SortBusiness]). */
object SortPreferences {
    @JvmStatic
    fun getAllSongsSort(): SortStatus = SortBusiness.getSongsSortStatus()

    @JvmStatic
    fun getAllFoldersSort(): SortStatus = SortBusiness.getFolderSortStatus()

    /**
     * The order of the songs inside one folder, apart from the order of the folders themselves.
     */
    @JvmStatic
    fun getFolderSongsSort(): SortStatus = SortBusiness.getFolderSongsSortStatus()

    @JvmStatic
    fun getAllAlbumsSort(): SortStatus = SortBusiness.getAlbumSortStatus()

    /**
     * The order of an album's songs, apart from the order of the albums.
     */
    @JvmStatic
    fun getAlbumSongsSort(): SortStatus = SortBusiness.getAlbumSongsSortStatus()

    @JvmStatic
    fun getAllArtistsSort(): SortStatus = SortBusiness.getArtistSortStatus()

    @JvmStatic
    fun getArtistSongsSort(): SortStatus = SortBusiness.getArtistSongsSortStatus()

    @JvmStatic
    fun getAllGenresSort(): SortStatus = SortBusiness.getGenreSortStatus()

    @JvmStatic
    fun getGenreSongsSort(): SortStatus = SortBusiness.getGenreSongsSortStatus()
}
