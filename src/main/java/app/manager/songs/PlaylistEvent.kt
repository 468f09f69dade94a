package actions

import android.app.Activity
import dev.android.player.framework.data.model.IdType
import player2.PlayerServiceClient

/** Plays [ids] from the first, as a queue that came from [source] (its id and kind); posted to the EventBus. */
class PlaylistEvent(
    private val activity: Activity,
    private val ids: List<Long>,
    private val source: Pair<Long, IdType>
) : Runnable {

    override fun run() {
        if (activity.isFinishing) return
        PlayerServiceClient.play(ids.toLongArray(), 0, source.first, source.second, false)
    }
}
