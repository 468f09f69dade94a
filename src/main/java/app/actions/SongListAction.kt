package app.actions

import android.content.Context
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.IdType
import io.reactivex.rxjava3.functions.Consumer
import player2.PlayerServiceClient

/** Adds the genre's songs whose ids it is given to the end of the queue ([kind] is the caller's kind number). */
class SongListAction(private val kind: Int, private val context: Context, private val genre: Genre) : Consumer<List<Long>> {
    override fun accept(ids: List<Long>) {
        PlayerServiceClient.addToQueue(context, ids.toLongArray(), genre.id, IdType.Genre)
    }
}
