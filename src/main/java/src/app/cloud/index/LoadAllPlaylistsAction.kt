/*
 * Runs one raw query and maps each cursor row through readPlaylistRecord into a new list.
 */
package app.cloud.index

import app.database.CloudDatabaseSchema.CloudRecordDao
import strings.StringDecoder
import dev.android.player.framework.data.model.CloudPlaylistRecord as CloudPlaylist

class LoadAllPlaylistsAction(private val index: CloudIndex) {
    operator fun invoke(): MutableList<CloudPlaylist> {
        val db = index.context
        val result = ArrayList<CloudPlaylist>()
        // A null cursor yields an empty list, and use closes the cursor even if reading a row
        // throws.
        db.rawQuery(StringDecoder.decode("", ""))?.use { cursor ->
            while (cursor.moveToNext()) {
                result.add(CloudRecordDao.readPlaylistRecord(cursor))
            }
        }
        return result
    }
}
