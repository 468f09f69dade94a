package app.manager.songs

import app.dispatch4.ClearQueueDialog2
import player2.PlayerServiceClient

/** When [dialog] is confirmed, the songs [ids] leave the play queue and the manager's list. */
class ConfirmListener(
    private val dialog: ClearQueueDialog2,
    private val fragment: SongsManagerFragment,
    private val ids: List<Long>
) : (Boolean) -> Any? {

    override fun invoke(confirmed: Boolean): Any? {
        if (confirmed) {
            PlayerServiceClient.removeSongsFromQueue(ids.toLongArray())
            val removed = fragment.songAdapter.items.filter { it.id in ids }
            fragment.songAdapter.removeItems(removed)
            fragment.songAdapter.removeItems2(removed)
        }
        return Unit
    }
}
