/*
 * A single click listener that branches on kind and casts target and argument to match. Kind 0
 * toggles the selection of a BackupFileAdapter row, kind 1 passes a tap to FaqHelper with a
 * Context, and any other value hands a MenuItem to IndexFragment.onOptionsItemSelected. A kind
 * paired with the wrong objects fails with ClassCastException.
 */
package app.backup.adapter

import android.content.Context
import android.view.MenuItem
import android.view.View
import app.faq.FaqHelper
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment

class ClickHandler(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as BackupFileAdapter.FileViewHolder
                val self = argument as BackupFileAdapter
                val bak = self.files
                // bindingAdapterPosition is -1 (RecyclerView.NO_POSITION) when the holder has no
                // current adapter position, for example during removal, and such taps are ignored.
                val pos = holder.bindingAdapterPosition
                if (pos != -1) {
                    val onSelect = self.onSelect
                    val file = bak[pos]
                    val prev = self.selectedFile
                    // Tapping the selected row clears it, while tapping another row selects that
                    // one and redraws both; selectedFile is set before onSelect runs, so the
                    // callback sees the new state.
                    if (file.id == prev?.id) {
                        self.selectedFile = null

                        onSelect.invoke(null)

                        self.notifyItemChanged(pos)
                    } else {
                        self.selectedFile = file

                        onSelect.invoke(file)

                        if (prev != null) {
                            // The previous row is found by id, because it may have moved or left
                            // the list since it was selected.
                            val index = bak.indexOfFirst { it.id == prev.id }
                            if (index >= 0) {
                                self.notifyItemChanged(index)
                            }
                        }

                        self.notifyItemChanged(pos)
                    }
                }
            }

            1 -> {
                FaqHelper.onPermissionTap(target as FaqHelper, argument as Context)
            }

            else -> {
                val indexFragment2 = target as IndexFragment
                argument as MenuItem
                indexFragment2.onOptionsItemSelected(argument)
            }
        }
    }
}
