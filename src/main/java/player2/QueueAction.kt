package actions

import dev.android.player.framework.data.model.IdType
import player2.PlayerServiceClient

/**
 * Adds [trackIds] at the end of the play queue of the bound player service ([sourceId] and [type]
 * name where they come from). Enqueue action 1 appends; 0, as play next uses it, inserts after the current song.
 */
class QueueAction(private val trackIds: LongArray, private val sourceId: Long, private val type: IdType) : db.a_2 {
    override fun run() {
        PlayerServiceClient.service?.enqueueTracks(trackIds, 1, sourceId, type.mId)
    }
}
