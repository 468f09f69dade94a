/*
 * Lists the playlists in a Drive folder and starts the cover folder lookup alongside it. Once both
 * are done, it looks up the distinct cover file names in one batch and attaches each playlist's
 * coverFileId.
 */
package app.backup.drive

import dev.android.player.business.backup.model.CloudPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun DriveBackupStorage.listPlaylists(): List<CloudPlaylist> = coroutineScope {
     val folderId = getOrCreateFolderId(strings.StringDecoder.i("", ""))

    // 封面文件夹 id 的预取与播放列表拉取并行进行
    val prewarmCache = async(Dispatchers.IO) {
        // coverPrewarm wraps failures in a Result, so a failed lookup does not cancel this scope,
        // and the Result is discarded after await.
        coverPrewarm()
    }

    val rows = withContext(Dispatchers.IO) {
        rawPlaylists(folderId)
    }

    // 等待封面文件夹预取完成
    prewarmCache.await()

    // 去重后的封面文件名一次性查询对应的 fileId
    val distinctCovers = rows.mapNotNullTo(LinkedHashSet()) { it.coverFileName }
    val coverFileIdsByCoverName = if (distinctCovers.isEmpty()) emptyMap()
    else loadFileIdMap(distinctCovers)

    val enriched = rows.map { row ->
        val coverFileId = row.coverFileName?.let { coverFileIdsByCoverName[it] }
        // Rows without a cover name, or whose name is not in the map, are returned unchanged.
        if (coverFileId != null) row.copy(coverFileId = coverFileId) else row
    }

    enriched
}
