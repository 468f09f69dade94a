/*
 * Maps playlists to their names, lowercased with the default locale, so CreatePlaylistDialog can
 * compare names without regard to case.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import dev.android.player.framework.data.model.PlayList
import java.util.Locale

object PlayListNamesMapper : db.h<List<PlayList>, List<String>> {
    override fun apply(value: List<PlayList>): List<String> {
        return value.map {
            it.name.lowercase(Locale.getDefault())
        }
    }
}
