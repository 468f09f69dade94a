/*
 * Starts playback of the given songs with the playlist id type, then opens the player screen from
 * the fragment's context. The id array is built inside a block synchronized on the list, so it
 * sees the list as it stood at that moment.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import dorvelio.UsageReporter
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import app.functional.RemoteRunnable
import app.nav.AppNavigator
import player2.PlayerServiceClient
import strings.StringDecoder

class AddSongsRunnable(
    val songs: List<Song>,
    val fragment: PlayListDailyDetailFragment,
    val playNow: Boolean
) : RemoteRunnable {

    override fun run() {
        UsageReporter.reportUsage(StringDecoder.decode("", ""), null)
        synchronized(songs) {
            val songSource = songs.map { it.id }.toLongArray()
            // With playNow the position argument is -1, otherwise 0.
            PlayerServiceClient.play(
                songSource,
                if (playNow) -1 else 0,
                0L,
                IdType.Playlist,
                playNow
            )
        }
        AppNavigator.openPlayer(fragment.requireContext())
    }
}
