package actions

import android.app.Activity
import dev.android.player.framework.data.model.IdType
import player2.PlayerServiceClient

/** Adds [ids] to the end of the queue, as coming from [source] (its id and kind); posted to the EventBus. */
class PlaylistEvent(
    private val activity: Activity,
    private val ids: List<Long>,
    private val source: Pair<Long, IdType>
) : Runnable {

    override fun run() {
        if (activity.isFinishing) return
        PlayerServiceClient.addToQueue(activity, ids.toLongArray(), source.first, source.second)
    }
}
