package menus

import androidx.fragment.app.Fragment
import dev.android.player.framework.data.model.IdType
import player2.PlayerServiceClient

/** Plays [ids] from the first, shuffled when the player shuffles, as a queue from [source]; posted to the EventBus. */
class ArtistMenuClickListener(
    private val ids: List<Long>,
    private val source: Pair<Long, IdType>,
    private val fragment: Fragment
) : Runnable {

    override fun run() {
        if (!fragment.isAdded) return
        PlayerServiceClient.play(ids.toLongArray(), 0, source.first, source.second, PlayerServiceClient.isShuffling())
    }
}
