/*
 * One function with two behaviours picked by mode: mode 0 tests a Song against a folder path, and
 * any other mode reads, from a SupportSQLiteDatabase, the names stored for the work id held in
 * query.
 */
package app.dispatch6

import android.text.TextUtils
import dev.android.player.framework.data.model.Song
import java.io.File
import androidx.sqlite.db.SupportSQLiteDatabase as a_2

class ScanFunction(private val query: String, private val mode: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val song = value as Song
                // Only the direct parent counts, so /music/a.mp3 matches the query /music but
                // /music/sub/a.mp3 does not; the song must also be hidden.
                val equals = TextUtils.equals(File(song.path).parent, query)
                equals && song.isHide == 1
            }
            else -> {
                val db = value as a_2
                val cursor = db.query("SELECT name FROM workname WHERE work_spec_id=?", arrayOf<Any?>(query))
                val names = ArrayList<Any>()
                try {
                    while (cursor.moveToNext()) {
                        names.add(cursor.getString(0))
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    cursor.close()
                }
                names
            }
        }
    }
}
