package app.indexer

import dev.android.player.framework.data.model.Directory
import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFolderActivity

/**
 * Shows (folders, paths chosen before) on the scan-folder screen: the chosen folders start
 * selected, or all of them when none was chosen.
 */
class FolderListConsumer(private val activity: ScanFolderActivity, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val pair = value as Pair<*, *>
        val folders = (pair.first as List<*>).filterIsInstance<Directory>()
        val chosen = (pair.second as List<*>).map { it.toString() }.toSet()
        val adapter = activity.getFolderAdapter()
        adapter.setItems(folders)
        if (chosen.isEmpty()) {
            adapter.updateDirectories()
        } else {
            adapter.selectedDirectories.clear()
            folders.filter { chosen.contains(it.path) }
                .forEach { adapter.selectedDirectories[it.path.hashCode().toLong()] = it }
            activity.onItemsChanged(ArrayList(adapter.selectedDirectories.values))
            adapter.notifyDataSetChanged()
        }
    }
}
