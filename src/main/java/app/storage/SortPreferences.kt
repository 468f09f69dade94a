package app.storage

import dev.android.player.framework.storage.sort.data.SortStatus

/** The stored sort orders that the manager screens read (see [SortBusiness]). */
object SortPreferences {
    @JvmStatic
    fun getSongSortStatus(): SortStatus = SortBusiness.getSongsSortStatus()

    /** The order that breaks ties between songs. */
    @JvmStatic
    fun getSecondarySongSortStatus(): SortStatus = SortBusiness.tieBreakSort()

    @JvmStatic
    fun getArtistSortStatus(): SortStatus = SortBusiness.getArtistSortStatus()

    @JvmStatic
    fun getGenreSortStatus(): SortStatus = SortBusiness.getGenreSortStatus()
}
