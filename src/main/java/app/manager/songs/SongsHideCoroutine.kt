/*
 * Flags copies of the given songs as hidden and passes them to the hide helper, then updates the
 * fragment's list on the main thread.
 */
package app.manager.songs

import androidx.lifecycle.lifecycleScope
import app.hidden.ui.HideSongsHelper
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun SongsManagerFragment.songsHideCoroutine(list: ArrayList<Song>) {
    // isHide is set on whatever newInstance returns, and a null result stays null in the list that
    // is passed on.
    val hideSongs = list.map { it.newInstance()?.apply { isHide = 1 } }
    HideSongsHelper.hideSongs(hideSongs)
    lifecycleScope.launch(Dispatchers.Main) {
        removeHideSongsCoroutine()
    }
}

/** [songsHideCoroutine] as a coroutine body for launch. */
fun SongsHideCoroutine(list: ArrayList<Song>, fragment: SongsManagerFragment): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { fragment.songsHideCoroutine(list) }
