package dao

import android.content.Context
import app.database2.DatabaseProvider
import strings.StringDecoder

/** The stored daily-playlist rows. */
object DailySongDao {
    /** Deletes the rows of [type] for [date] (as DorveLioUtils.getCurrentDate writes it); answers how many went. */
    fun delete(context: Context, type: Int, date: String): Int =
        DatabaseProvider.getDatabase(context).delete(
            StringDecoder.decryptToString("", ""),
            StringDecoder.decryptToString("", ""),
            type.toString(),
            date
        )
}
