/*
 * Hides one song by setting isHide to 1 on a new instance and passing that to HideSongsHelper.
 */
package app.hidden.ui

import dev.android.player.framework.data.model.Song

class OnHiddenSongLambda(
    private val song: Song,
) {
    fun invoke() {
        val newInstance = song.newInstance()
        newInstance?.isHide = 1
        HideSongsHelper.hideSongs(arrayListOf(newInstance))
    }
}
