package app.changes

import dev.android.player.framework.storage.sort.data.SortStatus
import kotlinx.coroutines.flow.FlowCollector
import library.folder.FoldersDetailFragment

/** Keeps a list's sort up to date with the saved one: kind 5, the songs of a folder. */
class ChangeListener(val target: Any, val kind: Int) : FlowCollector<SortStatus> {
    override suspend fun emit(value: SortStatus) {
        when (kind) {
            else -> (target as FoldersDetailFragment).sortStatus2 = value
        }
    }
}
