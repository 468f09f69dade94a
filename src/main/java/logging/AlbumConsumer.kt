package logging

import android.content.Context
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.IdType
import io.reactivex.rxjava3.functions.Consumer
import player2.PlayerServiceClient

/** Adds the album's songs whose ids it is given to the end of the queue. */
class AlbumConsumer(private val context: Context, private val album: Album) : Consumer<List<Long>> {
    override fun accept(ids: List<Long>) {
        PlayerServiceClient.addToQueue(context, ids.toLongArray(), album.id, IdType.Album)
    }
}
