/*
 * Copies the id of every song in the adapter, in adapter order, into an array and asks the player
 * service to play that array as a queue starting at the given position.
 */
package ui.songlist

import app.functional.a_2
import dev.android.player.framework.data.model.IdType
import player2.PlayerServiceClient

class EnqueueSongsTask(val adapter: SongAdapter, val position: Int) : a_2 {
    override fun run() {
        val items = adapter.items
        // Presized to the collection's size, or 10 for other iterables
        val list = ArrayList<Long>(if (items is Collection<*>) items.size else 10)
        for (song in items) {
            list.add(song.id)
        }
        val source = list.toLongArray()
        PlayerServiceClient.play(source, this.position, 0L, IdType.NA, false)
    }
}
