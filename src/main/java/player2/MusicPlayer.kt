package player2

import android.content.Context
import dev.android.player.framework.data.model.IdType

object MusicPlayer {

    /** Plays [ids] from the first one, as a queue that came from [sourceId] of kind [type]. */
    @JvmStatic
    fun playAll(context: Context?, ids: LongArray, sourceId: Long, type: IdType) {
        PlayerServiceClient.play(ids, 0, sourceId, type, false)
    }
}
