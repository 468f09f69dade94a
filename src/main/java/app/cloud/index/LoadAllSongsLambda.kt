/*
 * Reads every row from a context query into a map keyed by song file name, and returns an empty
 * map when the query gives back no cursor.
 */
package app.cloud.index

import app.database.CloudDatabaseSchema
import dev.android.player.framework.data.model.CloudSongRecord
import strings.StringDecoder

class LoadAllSongsLambda(private val index: CloudIndex) {
    suspend operator fun invoke(): HashMap<String, CloudSongRecord> {
        return index.context.query(StringDecoder.decode("", ""))
            ?.use { cursor ->
                val map = HashMap<String, CloudSongRecord>()
                while (cursor.moveToNext()) {
                    val record = CloudDatabaseSchema.CloudRecordDao.readSongRecord(cursor)
                    // A later row with the same file name replaces the earlier one, so each name
                    // keeps only its last record.
                    map[record.songFileName] = record
                }
                map
            } ?: HashMap()
    }
}
