package app.sortconfig

import app.storage.SortBusiness
import dev.android.player.framework.storage.sort.data.SortStatus

/** The stored sort orders of the library lists, under the names the list transforms use. */
object SortConfig {
    @JvmStatic
    fun songSortStatus(): SortStatus = SortBusiness.getSongsSortStatus()

    /** The order between songs that the first one leaves equal. */
    @JvmStatic
    fun songSecondarySortStatus(): SortStatus = SortBusiness.tieBreakSort()

    @JvmStatic
    fun directorySortStatus(): SortStatus = SortBusiness.getFolderSortStatus()

    @JvmStatic
    fun genreSortStatus(): SortStatus = SortBusiness.getGenreSortStatus()
}
