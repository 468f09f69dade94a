/*
 * Reads the remote player's speed off the main thread and, unless it is exactly 1, shows it as the
 * fourth action item's extra description on the given dialog.
 */
package app.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder
import java.util.Locale

class InitSpeedUpdater(dialog: NowPlayingMoreDialog) {
    private val dialog: NowPlayingMoreDialog

    init {
        this.dialog = dialog
    }

    suspend fun update() {
        val remotePlayerServiceSpeed = withContext(
            Dispatchers.IO
        ) { RemotePlayerSpeedLoader().invoke() }
        // 1 is also the loader's fallback, so a missing or failing service leaves the item
        // untouched.
        if (remotePlayerServiceSpeed == 1f) {
            return
        }
        dialog.binding!!.fourthActionItem.setExtraDescriptionVisible(true)
        dialog.binding!!.fourthActionItem.setExtraDescription(
            String.format(
                Locale.ENGLISH,
                StringDecoder.decode(
                    "",
                    ""
                ), remotePlayerServiceSpeed
            )
        )
    }
}
