/*
 * Toggles one folder row of the scan folder list in or out of the adapter's selection map. It then
 * redraws that row and, if a listener is set, hands it the full current selection.
 */
package app.dispatch6

import android.view.View
import dev.android.player.framework.data.model.Directory
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFolderAdapter

class DirectoryToggleClickListener(
    val adapter: ScanFolderAdapter,
    val pos: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pos = this.pos
        val directory = adapter.getItem(pos) as Directory

        val listener = adapter.reference

        // Selected folders are keyed by the hash of their path
        val selected = adapter.selectedDirectories
        val hash = directory.path.hashCode().toLong()
        if (selected.containsKey(hash)) {
            selected.remove(hash)
        } else {
            selected.put(hash, directory)
        }

        val h = adapter.headerViews.size()
        // Adapter positions count header views first, so the row index is shifted by their number;
        // e.g. pos 2 with one header redraws item 3.
        adapter.notifyItemChanged(pos + h)

        listener?.let {
            val values = selected.values
            it.onItemsChanged(values.toMutableList())
        }
    }
}
