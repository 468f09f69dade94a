/*
 * Starts playback of a received list by converting it with CollectionUtils3 to a long array. That
 * array goes to PlayerServiceClient.play with zero arguments, IdType.NA and false.
 */
package app.album.more

import app.functional.ValueConsumer
import app.collections2.CollectionUtils3
import dev.android.player.framework.data.model.IdType
import player2.PlayerServiceClient
import strings.StringDecoder

class SongQueueConsumer<T> : ValueConsumer<List<T>> {

    override fun accept(songs: List<T>) {
        StringDecoder.decode("", "")
        PlayerServiceClient.play(
            CollectionUtils3.toLongArray(songs),
            0, 0, IdType.NA, false
        )
    }

    companion object {
        val instance = SongQueueConsumer<Any>()
    }

}
