package app.indexer

import app.AppContextHolder
import app.library.db.StringBatchWriter
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Supplier
import music.library.AppGlobals
import org.reactivestreams.Publisher

/**
 * The scan-folder screen's sources, selected by [kind]: 0 the folder paths chosen for the last
 * scan, 2 all songs, hidden ones included, emitted again when the library changes.
 */
class FolderSources(private val kind: Int) : Supplier<Publisher<Any>> {
    override fun get(): Publisher<Any> = when (kind) {
        0 -> Flowable.fromCallable<Any> {
            ArrayList<String>(StringBatchWriter.queryStrings(AppContextHolder.application).map { it.toString() })
        }
        else -> AppGlobals.getInstance().repository.loadAllSongs()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it as Any }
    }
}
