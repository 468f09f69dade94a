/*
 * Maps a value according to mode: modes 0 and 2 return an unhidden copy of a Song, mode 1 deletes
 * every WorkProgress row and returns Unit, and any other mode returns the song's artistId.
 */
package app.dispatch6

import dev.android.player.framework.data.model.Song
import androidx.sqlite.db.SupportSQLiteDatabase as a_2

class ScanMapper(private val mode: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val song = value as Song
                val clone = song.newInstance()
                // Only the copy is unhidden; the original Song keeps its isHide value, and a null
                // copy is returned as null.
                clone?.let { it.isHide = 0 }
                clone
            }
            1 -> {
                val db = value as a_2
                val statement = db.compileStatement("DELETE FROM WorkProgress")
                try {
                    statement.execute()
                } finally {
                    statement.close()
                }
                Unit
            }
            2 -> {
                val song = value as Song
                val clone = song.newInstance()
                clone?.let { it.isHide = 0 }
                clone
            }
            else -> {
                val song = value as Song
                song.artistId
            }
        }
    }
}
