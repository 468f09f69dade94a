/*
 * Maps backup song file names to library song ids. It tries an exact path-index key first, then a
 * file in the selected folders matched by absolute path, then a fuzzy name match.
 */
package app.backup3

/**
 * 歌曲路径解析
 *
 * 解析顺序：
 * 1. 路径索引精确匹配
 * 2. 文件名在备份文件夹中查找
 * 3. 路径索引模糊匹配
 */
internal suspend fun LocalRestoreSink.resolvePathsByFileNames(
    songFileNames: List<String>,
    uuid: String,
): List<Long> {
    val pathIndex = getPathIndex()
    val allSongs = pathIndex.values.toList()

    // Names that match nothing are dropped, so fewer ids than names may come back.
    return songFileNames.mapNotNull { name ->
        val key = normalizeKey(name)
        // 1. 精确匹配（索引查找）
        pathIndex[key]?.let { return@mapNotNull it.id }
        // 2. 文件名精确匹配（在用户选择的文件夹中查找）
        findInSelectedFolders(name)?.let { f ->
            return@mapNotNull findSongByPath(allSongs, { it.path ?: it.getDisplayName() }, f.absolutePath)?.id
        }
        // 3. 模糊匹配（fallback）
        findSongByPath(allSongs, { it.path ?: it.getDisplayName() }, name)?.let { return@mapNotNull it.id }
        // 4. 所有方式都未找到
        null
    }
}
