package app.library.db

import android.database.Cursor
import dev.android.player.framework.data.model.PlayList
import strings.StringDecoder

/** Reads one row of the playlists table into a [PlayList] (moved out of TaskDispatcher kind 19, which calls it). */
object PlayListRowReader {

    @JvmStatic
    fun read(cursor: Cursor): PlayList =
        PlayList().apply {
            id = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
            name = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
            order = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
            cover2 = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
            val uuidIndex = cursor.getColumnIndex(StringDecoder.decode("", ""))
            if (uuidIndex >= 0) {
                uuid = cursor.getString(uuidIndex)
            }
        }
}
