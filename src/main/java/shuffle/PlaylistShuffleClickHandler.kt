package shuffle

import android.content.Context
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.IdType
import io.reactivex.rxjava3.functions.Consumer
import player2.PlayerServiceClient

/** Plays the artist's songs whose ids it is given in shuffled order ([kind] is the caller's kind number). */
class PlaylistShuffleClickHandler(
    private val kind: Int,
    private val context: Context,
    private val artist: Artist
) : Consumer<List<Any>> {
    override fun accept(ids: List<Any>) {
        PlayerServiceClient.play(ids.map { (it as Number).toLong() }.toLongArray(), 0, artist.id, IdType.Artist, true)
    }
}
