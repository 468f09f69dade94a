package app.sort

import app.storage.SortBusiness
import dev.android.player.framework.storage.sort.data.SortStatus

/** Saved sort orders, in the form the restore code calls them. */
object SortSettings {

    fun setPlaylistSortStatus(playlistId: Long, status: SortStatus) {
        SortBusiness.savePlayListSortStatus(playlistId, status)
    }
}
