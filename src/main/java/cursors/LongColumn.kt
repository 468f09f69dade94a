package cursors

import android.database.Cursor
import strings.StringDecoder

/** The long value of the column named by the decoded (data, key). */
fun getLongColumn(data: String, key: String, cursor: Cursor): Long =
    cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(data, key)))
