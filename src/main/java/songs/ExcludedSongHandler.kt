package songs

import player2.PlayerServiceClient

/** Takes the songs that left the library (their folder was excluded) out of the play queue. */
object ExcludedSongHandler {
    @JvmStatic
    fun onExcluded(songIds: LongArray) {
        if (songIds.isNotEmpty()) {
            PlayerServiceClient.removeSongsFromQueue(songIds)
        }
    }
}
