package tracks

import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.IdType
import io.reactivex.rxjava3.functions.Consumer
import player2.PlayerServiceClient

/** Plays the artist's songs whose ids it is given, from the first ([kind] is the caller's kind number). */
class PlaylistTrackClickListener(private val artist: Artist, private val kind: Int) : Consumer<List<Long>> {
    override fun accept(ids: List<Long>) {
        PlayerServiceClient.play(ids.toLongArray(), 0, artist.id, IdType.Artist, false)
    }
}
