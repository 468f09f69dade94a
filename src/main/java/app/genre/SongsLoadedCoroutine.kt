package app.genre

import app.storage.CoroutineHelper
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GenreDetailFragment.onSongsLoaded(songs: List<Song>): Unit {
    if (sortStatus == null) {
        sortStatus = withContext(Dispatchers.IO) {
            CoroutineHelper.getSortStatusFromDataStore()
        }
    }
    concatAdapter.indexKey = sortStatus!!.key
    concatAdapter.setItems(songs)
    concatAdapter.attachEmptyView(dataState)
    songAdapter?.setData(songs)
    if (songs.isEmpty()) {
        disableCollapsingScroll()
    }
}
