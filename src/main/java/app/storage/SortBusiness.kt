package app.storage

import android.content.Context
import app.AppContextHolder
import dev.android.player.framework.datastore.DataStoreHelper
import dev.android.player.framework.storage.sort.data.SortStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * The sort chosen for each list, kept in the app's DataStore as the JSON of [SortStatus] under
 * the list's key (the keys that the sort backup writes: All_Song, All_Album, Album_Song, ...).
 * Keys are field names of the models, read by reflection when sorting.
 */
object SortBusiness {
    const val ALL_SONG = "All_Song"
    const val ALL_FOLDER = "All_Folder"
    const val FOLDER_SONG = "Folder_Song"
    const val ALL_ALBUM = "All_Album"
    const val ALBUM_SONG = "Album_Song"
    const val ALL_ARTIST = "All_Artist"
    const val ARTIST_SONG = "Artist_Song"
    const val ALL_GENRES = "All_Genres"
    const val GENRE_SONG = "Genre_Song"
    const val PLAYLIST_SONG = "PlayList_Song_"

    /** Sort of a list of songs until the user picks one. */
    @JvmStatic
    fun defaultSongSort(): SortStatus = SortStatus("title", 1)

    /** Sort of a list of albums, artists, genres or folders until the user picks one. */
    @JvmStatic
    fun defaultNameSort(): SortStatus = SortStatus("name", 1)

    /** Ties of the chosen sort keep the order of the ids. */
    @JvmStatic
    fun tieBreakSort(): SortStatus = SortStatus("id", 1)

    @JvmStatic
    fun formatSortStatus(status: SortStatus): String = status.toJson().toString()

    @JvmStatic
    fun parseSortStatus(text: String?): SortStatus? {
        if (text.isNullOrEmpty()) return null
        return try {
            val json = JSONObject(text)
            SortStatus(json.getString("key"), json.optInt("order", 1))
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun read(key: String, default: SortStatus): SortStatus {
        val context: Context = AppContextHolder.application ?: return default
        return try {
            val text = runBlocking { DataStoreHelper.get(context, key, "").first() }
            parseSortStatus(text) ?: default
        } catch (e: Exception) {
            e.printStackTrace()
            default
        }
    }

    @JvmStatic
    fun save(key: String, status: SortStatus) {
        val context: Context = AppContextHolder.application ?: return
        try {
            runBlocking { DataStoreHelper.put(context, androidx.datastore.preferences.core.stringPreferencesKey(key), formatSortStatus(status)) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getSongsSortStatus(): SortStatus = read(ALL_SONG, defaultSongSort())

    @JvmStatic
    fun getFilteredSongsSortStatus(): SortStatus = read(ALL_SONG, defaultSongSort())

    @JvmStatic
    fun getAlbumSortStatus(): SortStatus = read(ALL_ALBUM, defaultNameSort())

    @JvmStatic
    fun getAlbumSecondarySortStatus(): SortStatus = tieBreakSort()

    @JvmStatic
    fun getAlbumSongsSortStatus(): SortStatus = read(ALBUM_SONG, SortStatus("track", 1))

    @JvmStatic
    fun getArtistSortStatus(): SortStatus = read(ALL_ARTIST, defaultNameSort())

    @JvmStatic
    fun getArtistSongsSortStatus(): SortStatus = read(ARTIST_SONG, defaultSongSort())

    @JvmStatic
    fun getGenreSortStatus(): SortStatus = read(ALL_GENRES, defaultNameSort())

    @JvmStatic
    fun getGenreSongsSortStatus(): SortStatus = read(GENRE_SONG, defaultSongSort())

    @JvmStatic
    fun getFolderSortStatus(): SortStatus = read(ALL_FOLDER, defaultNameSort())

    @JvmStatic
    fun getFolderSongsSortStatus(): SortStatus = read(FOLDER_SONG, defaultSongSort())

    /** A playlist's songs keep the order they were added in until the user picks a sort. */
    @JvmStatic
    fun getPlayListSortStatus(playListId: Long): SortStatus =
        read(PLAYLIST_SONG + playListId, SortStatus("id", 0))

    @JvmStatic
    fun savePlayListSortStatus(playListId: Long, status: SortStatus) = save(PLAYLIST_SONG + playListId, status)
}
