package cursors

import android.database.Cursor
import strings.StringDecoder

object CursorValues {
    /** The long id in the cursor's column whose hidden name is given by [prefix] and [key]. */
    @JvmStatic
    fun readId(prefix: String, key: String, cursor: Cursor): Long {
        return cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(prefix, key)))
    }
}
