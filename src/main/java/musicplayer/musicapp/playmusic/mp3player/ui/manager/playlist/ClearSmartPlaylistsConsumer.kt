/*
 * Whatever value it receives, this consumer logs an event for each selected playlist of type 3,
 * then empties both of the fragment's selection collections and refreshes the adapter, title and
 * actions.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist

import app.analytics.logEvent
import strings.StringDecoder
import app.text.StringConcat

class ClearSmartPlaylistsConsumer(private val fragment: PlayListManagerFragmentV2) : db.f_2<Any> {

    override fun accept(value: Any) {
        fragment.selectedPlaylists.filter { it.type == 3 }.forEach {
            // Report each selected playlist of type 3
            logEvent(
                StringConcat.join("", "", StringDecoder.decode("", ""), "", ""),
                it.predefinedKey + StringDecoder.decode("", ""))
        }
        // The logging above reads selectedPlaylists, so it has to run before these clears.
        fragment.selectedPlaylists.clear()
        fragment.selectedIds.clear()
        fragment.adapter.refresh()
        fragment.updateTitleAndActions()
    }
}
