package app.collector

import app.songs.SongsFragment
import dev.android.player.framework.storage.sort.data.SortStatus
import kotlinx.coroutines.flow.FlowCollector

/** Keeps the songs tab's sort (kind 3) up to date with the saved one. */
class ScanStateCollector(val target: Any, val kind: Int) : FlowCollector<SortStatus> {
    override suspend fun emit(value: SortStatus) {
        when (kind) {
            else -> (target as SongsFragment).sortStatus = value
        }
    }
}
