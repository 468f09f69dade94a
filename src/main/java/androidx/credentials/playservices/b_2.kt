package androidx.credentials.playservices

import android.app.Activity
import dev.android.player.framework.data.model.IdType
import player2.PlayerServiceClient

/** Queues [ids] to play next, as coming from [source] (its id and kind); posted to the EventBus. */
class b_2(
    private val activity: Activity,
    private val ids: List<Long>,
    private val source: Pair<Long, IdType>
) : Runnable {

    override fun run() {
        if (activity.isFinishing) return
        PlayerServiceClient.enqueue(activity, ids.toLongArray(), source.first, source.second)
    }
}
