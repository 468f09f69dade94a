/*
 * Turns the cursor's current row into a CloudSongRecord using the cloud record DAO's reader.
 */
package mapper

import android.database.Cursor
import app.database.CloudDatabaseSchema.CloudRecordDao
import dev.android.player.framework.data.model.CloudSongRecord

/** Reads cloud song rows. */
object CloudSongRecordMapper {
    fun fromCursor(cursor: Cursor): CloudSongRecord = CloudRecordDao.readSongRecord(cursor)
}
