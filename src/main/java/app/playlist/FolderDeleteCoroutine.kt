/*
 * Groups audio songs by the selected directory that directly holds them, then sorts each
 * directory's list in parallel with the stored sort statuses and returns the lists keyed by
 * directory.
 */
package app.playlist

import app.storage.CoroutineHelper as SortPreferences
import app.utils.CommonUtils
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.MediaEntity
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import java.util.stream.Collectors

/**
 * 删除文件夹协程
 */
object FolderDeleteCoroutine {

    suspend fun run(selection: List<Directory>): Map<Directory, List<Song>> {
        // A hash set makes each parent-path check constant time; only exact path matches count, so
        // songs in subfolders are left out.
        val paths = selection.map { it.path }.toHashSet()
        val songs: Map<String, List<Song>> = BasicManagerFragment.fetchList()
            .parallelStream()
            .filter { it.getMediaType() == MediaEntity.TYPE_AUDIO }
            .filter { it.path.substringBeforeLast("/") in paths }
            .collect(
                Collectors.groupingByConcurrent { song: Song -> song.path.substringBeforeLast("/") }
            )

        // Read once here so every parallel sort uses the same statuses.
        val sortStatus = SortPreferences.primarySortStatus()
        val secondarySortStatus = SortPreferences.secondarySortStatus()

        // 并行取出每个文件夹的歌曲并排序
        return coroutineScope {
            selection.map { audio ->
                audio to async(Dispatchers.Default) {
                    // A directory with no songs gets an empty list, and sorting is skipped for it.
                    songs[audio.path].orEmpty().also {
                        if (it.isNotEmpty()) CommonUtils.sortByStatuses(it, Song::class.java, sortStatus, secondarySortStatus)
                    }
                }
            }.associate { (directory, deferred) -> directory to deferred.await() }
        }
    }
}
