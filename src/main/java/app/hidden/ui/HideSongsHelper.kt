/*
 * Writes each song's isHide value to the database inside one transaction. It then passes the ids
 * of the updated songs to PlayerServiceClient.getCountOf before marking the transaction
 * successful.
 */
package app.hidden.ui

import android.content.ContentValues
import app.AppContextHolder
import app.database2.DatabaseProvider
import strings.StringDecoder
import dev.android.player.framework.data.model.Song
import player2.PlayerServiceClient

object HideSongsHelper {
    fun hideSongs(songs: List<Song?>) {
        val dbHelper = DatabaseProvider.getDatabase(AppContextHolder.instance)
        val dbTransaction = dbHelper.newTransaction()
        val songIds: MutableList<Long> = ArrayList()
        try {
            for (song in songs) {
                // Null entries are skipped and do not add an id.
                if (song == null) continue
                val values = ContentValues()
                values.put(StringDecoder.decode(
                    "",
                    ""
                ), song.isHide)
                dbHelper.update(
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    0,
                    values,
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    song.id.toString()
                )
                songIds.add(song.id)
            }

            // This call comes before markSuccessful, so an exception here or in any update leaves
            // the transaction unmarked. It is then only printed, and the transaction is closed in
            // finally. An empty list still reaches this call with an empty array.
            PlayerServiceClient.getCountOf(songIds.toLongArray())
            dbTransaction.markSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dbTransaction.close()
        }
    }
}
