/*
 * Loads the details of one FileExplorer entry on the calling thread and marks it loaded, holding
 * the entry's own lock while it does so.
 */
package app.hidden.ui

import android.content.Context
import mediaquery.MediaQueryHelper.getSongByPath
import dev.android.player.framework.data.model.FileExplorer
import java.util.concurrent.Callable

class LoadExplorerCallable(val fragment:ExplorerFragment,val explorer:FileExplorer) : Callable<FileExplorer> {
  override fun call(): FileExplorer {
    // Loads of the same entry run one at a time.
    synchronized(explorer) {
      if (explorer.isDirectory) {

        explorer.onLoadChildFile(ExplorerFragment.VisibleFileFilter())
      } else {


        // Once the fragment is detached its context is null, so the entry is marked loaded with no
        // song.
        val context: Context? = fragment.context
        val song = if (context != null) getSongByPath(context, explorer.path) else null
        explorer.audio=song
      }
      explorer.isLoaded=true
    }

    return explorer
  }
}
