/*
 * Turns each FileExplorer entry into a one-item Flowable that runs LoadExplorerCallable.
 * ExplorerFragment uses it in flatMap to load the details of every listed entry.
 */
package app.hidden.ui

import dev.android.player.framework.data.model.FileExplorer
import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher

class ExplorerLoadMapper(val fragment:ExplorerFragment) :
  io.reactivex.rxjava3.functions.Function<FileExplorer, Publisher<FileExplorer>> {
  @Throws(Exception::class)
  override fun apply(t: FileExplorer): Publisher<FileExplorer> {
    return Flowable.fromCallable(LoadExplorerCallable(fragment, t))
  }
}
