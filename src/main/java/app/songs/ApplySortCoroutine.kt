/*
 * Hands a song list to the fragment's updateSongs with replace and animate false, position 0.
 */
package app.songs

import dev.android.player.framework.data.model.Song

internal class ApplySortCoroutine constructor(
    private val fragment: SongsFragment,
    private val newList: ArrayList<Song>,
) {
    fun run() {
        fragment.updateSongs(newList, false, 0, false)
    }
}
