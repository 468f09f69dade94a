package app.storage

import dev.android.player.framework.storage.sort.data.SortStatus

/** The sort orders of the song lists (see [SortBusiness]). */
object ArtistMenuClickListener {
    /** The stored order of all songs. */
    @JvmStatic
    fun primarySortStatus(): SortStatus = SortBusiness.getSongsSortStatus()

    /** The stored order of the filtered songs. */
    @JvmStatic
    fun alternateSortStatus(): SortStatus = SortBusiness.getFilteredSongsSortStatus()

    /** The order that breaks ties. */
    @JvmStatic
    fun fallbackSortStatus(): SortStatus = SortBusiness.tieBreakSort()
}
