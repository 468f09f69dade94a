package app.actions

import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.functions.Consumer
import player2.PlayerServiceClient

/** Plays the playlist's songs whose ids it is given, from the first ([kind] is the caller's kind number). */
class PlayPlaylistConsumer(private val playList: PlayList, private val kind: Int) : Consumer<List<Long>> {
    override fun accept(ids: List<Long>) {
        PlayerServiceClient.play(ids.toLongArray(), 0, playList.id, IdType.Playlist, false)
    }
}
