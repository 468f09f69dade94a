/*
 * Checks whether a changed Song, Artist, Album or Genre matches PlaybackEvents.position and, if
 * so, stops the player service. Any other target type never stops playback. All work runs on the
 * caller's thread.
 */
package app.cover2

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import music.library.AppGlobals
import player2.PlaybackEvents
import player2.PlayerServiceClient

class CurrentSongValidation(private val target: Any) {
    // Stops playback when the changed item is, or contains, the current song
    fun validate() {
        val playing = when (target) {
            is Song -> target.id == PlaybackEvents.position
            is Artist -> {
                // A collection is expanded to its song ids with blockingGet, which waits for the
                // list before the check goes on. Then PlaybackEvents.position is tested for
                // membership. For example, an album with songs 4, 7 and 9 and a position of 7
                // gives true.
                val songIds = AppGlobals.instance.songsOfArtist(target.id).blockingGet()
                    .map { it.id }
                PlaybackEvents.position in songIds
            }
            is Album -> {
                val songIds = AppGlobals.instance.songsOfAlbum(target.id).blockingGet()
                    .map { it.id }
                PlaybackEvents.position in songIds
            }
            is Genre -> {
                val songIds = AppGlobals.instance.songsOfGenre(target.id).blockingGet()
                    .map { it.id }
                PlaybackEvents.position in songIds
            }
            else -> false
        }

        if (playing) {
            PlayerServiceClient.stop()
        }
    }
}
