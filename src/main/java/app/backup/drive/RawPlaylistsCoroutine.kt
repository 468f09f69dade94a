/*
 * Reads every page of a Drive folder listing and builds a CloudPlaylist for each file that has a
 * non-empty uuid property. It keeps only the most recently modified file for each uuid. The losing
 * duplicates are deleted after all pages are read. The survivors are returned in the order their
 * uuid was first seen.
 */
package app.backup.drive

import dev.android.player.business.backup.model.CloudPlaylist

internal fun DriveBackupStorage.rawPlaylists(folderId: String): List<CloudPlaylist> {
    var cursor: String? = null
    // 按 uuid 去重: 同一 uuid 保留 modifiedTime 最新的文件, 其余文件的 fileId 收集后删除
    val playlistsByUuid = LinkedHashMap<String, CloudPlaylist>()
    val modifiedTimesByUuid = HashMap<String, Long>()
    val duplicateFileIds = mutableListOf<String>()
    do {
        val request = drive.files().list()
            .setQ("'" + folderId + strings.StringDecoder.i("", ""))
            .setSpaces(strings.StringDecoder.i("", ""))
            .setFields(strings.StringDecoder.i("", ""))
        // The first request has no page token; each later request continues from the previous
        // nextPageToken until it is null.
        if (cursor != null) request.setPageToken(cursor)
        val result = request.execute()
        for (file in result.files.orEmpty()) {
            val properties = file.properties ?: emptyMap()
            // 没有 uuid 的文件不是有效的播放列表
            val uuid = properties[strings.StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() } ?: continue
            // Blank text properties become null and negative numbers become null; the Int property
            // becomes 0 when absent, unparsable or negative; the eighth argument is always null
            // here.
            val entry = CloudPlaylist(
                file.id,
                uuid,
                properties[strings.StringDecoder.i("", "")] ?: "",
                properties[strings.StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() },
                properties[strings.StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() },
                properties[strings.StringDecoder.i("", "")]?.toLongOrNull()?.takeIf { it >= 0L },
                file.getSize()?.takeIf { it >= 0L },
                null,
                properties[strings.StringDecoder.i("", "")]?.toIntOrNull()?.takeIf { it >= 0 } ?: 0,
                properties[strings.StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() },
                properties[strings.StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() }
            )
            // A file with no modifiedTime counts as 0, so it loses to any duplicate that has a
            // timestamp.
            val modifiedTime = file.modifiedTime?.value ?: 0L
            val existing = playlistsByUuid[entry.uuid]
            if (existing == null) {
                playlistsByUuid[entry.uuid] = entry
                modifiedTimesByUuid[entry.uuid] = modifiedTime
                continue
            }
            // Example: the stored copy has time 100 and this one has 200, so this one replaces it
            // and the older fileId is queued; on a tie or older time this file is queued instead,
            // so the first-seen copy wins ties.
            if (modifiedTime > (modifiedTimesByUuid[entry.uuid] ?: 0L)) {
                duplicateFileIds += existing.fileId
                playlistsByUuid[entry.uuid] = entry
                modifiedTimesByUuid[entry.uuid] = modifiedTime
                continue
            }
            duplicateFileIds += entry.fileId
        }
        cursor = result.nextPageToken
    } while (cursor != null)
    // deleteFileList runs once after paging ends and is called even when no duplicates were found.
    deleteFileList(duplicateFileIds)
    return playlistsByUuid.values.toList()
}
