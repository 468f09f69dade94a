/*
 * Carries out the hide option chosen in HiddenSongsDialog. It hides either the current song alone
 * or every not-hidden song in its folder, and sends HideSongsHelper new instances flagged with
 * isHide 1.
 */
package app.hidden.ui

import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnHideSongsLambda(
    private val dialog: HiddenSongsDialog,
) {
    suspend fun invoke() {
        val dialog = dialog
        val binding = dialog.binding
        // If the view is already gone, or option one is checked, only the current song is hidden.
        if (binding == null || binding.optionOneRadio.isChecked) {
            HideSongsHelper.hideSongs(arrayListOf(dialog.currentSong?.newInstance()?.apply { isHide = 1 }))
        } else {
            val notHiddenSongs: List<Song> = withContext(Dispatchers.IO) { 
                GetNotHiddenSongsLambda(dialog).invoke()
            }
            HideSongsHelper.hideSongs(notHiddenSongs.map { song ->
                song.newInstance()?.apply { isHide = 1 }
            })
        }
    }
}
