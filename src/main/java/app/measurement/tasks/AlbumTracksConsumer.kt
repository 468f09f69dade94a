/*
 * Turns the song ids it receives into a long array and passes them to the player service's enqueue
 * call. The album's id and the Album id type are passed as their source.
 */
package app.measurement.tasks

import android.content.Context
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.IdType
import io.reactivex.rxjava3.functions.Consumer
import player2.PlayerServiceClient

/** Plays the album's songs whose ids it is given next. */
class AlbumTracksConsumer(private val context: Context, private val album: Album) : Consumer<List<Long>> {
    override fun accept(ids: List<Long>) {
        PlayerServiceClient.enqueue(context, ids.toLongArray(), album.id, IdType.Album)
    }
}
