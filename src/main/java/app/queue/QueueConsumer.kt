package app.queue

import android.content.Context
import dev.android.player.framework.data.model.IdType
import io.reactivex.rxjava3.functions.Consumer
import player2.PlayerServiceClient

/** Adds the songs whose ids it is given to the end of the queue ([kind] is the caller's kind number). */
class QueueConsumer(private val context: Context, private val kind: Int) : Consumer<List<Long>> {
    override fun accept(ids: List<Long>) {
        PlayerServiceClient.addToQueue(context, ids.toLongArray(), 0L, IdType.NA)
    }
}
