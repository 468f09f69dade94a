/*
 * Unhides a song. If the song's folder matches an include/exclude entry, the matching adapter
 * items are rewritten so the chosen song gets isHide 0 and the others get isHide 1. After a 200 ms
 * pause that folder path is removed from the exclusions. Otherwise only the song itself is saved
 * with isHide 0.
 */
package app.hidden.ui

import app.filter.SameItemPredicate
import app.fileutil.SongExclusions
import app.AppContextHolder
import app.library.db.getIncludeExcludeItems
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.delay
import java.io.File

class OnShowSongLambda(
    private val song: Song,
    private val dialog: SongListFragment
) {
    suspend fun invoke() {
        val requireNotNull = (File(song.path))
        // The match is an exact string comparison between the entry's path and the song file's
        // parent directory.
        val firstOrNull = getIncludeExcludeItems(AppContextHolder.application).firstOrNull { it.path == requireNotNull.parent }
        if (firstOrNull != null) {
            val filter = dialog.getHiddenSongsAdapter().getItems().filter(SameItemPredicate(firstOrNull, 3)::invoke)
            if (filter.isNotEmpty()) {
                HideSongsHelper.hideSongs(filter.map { 
                    it.newInstance()?.apply { 
                        // Songs are matched by id, so only the tapped song becomes visible and
                        // every other matched item is written back as hidden.
                        if (song.id == this?.id) {
                            isHide = 0
                        } else {
                        isHide = 1}
                    }
                })
            }
            delay(200L)
            SongExclusions.removeExcludedPath(firstOrNull.path)
        } else {
            // With no matching folder entry, only this song's hidden flag is cleared.
            HideSongsHelper.hideSongs(arrayListOf(song.newInstance()?.apply { isHide = 0 }))
        }
    }
}
