package playback

import android.content.Context
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import player2.PlayerServiceClient

/** Sends songs to the bound player service from the screens. */
object PlayerRemote {
    /** Adds [songs] (songs or song ids; of the source [sourceId] of kind [type], e.g. a playlist) to the play queue. */
    @JvmStatic
    fun addToPlaylist(context: Context, songs: List<*>, sourceId: Long, type: IdType) {
        val ids = songs.mapNotNull { (it as? Song)?.id ?: it as? Long }.toLongArray()
        if (ids.isEmpty()) {
            return
        }
        PlayerServiceClient.addToQueue(context, ids, sourceId, type)
    }
}
