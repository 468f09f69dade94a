/*
 * Forwards seek bar gestures on one recycle bin row to the adapter's onStartSeek, onSeek and
 * onSeekStop callbacks, each tagged with the row's current adapter position. Events from a row
 * that is no longer bound to a position are dropped.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import Pb.G_2

class ProgressSeekBarListener (
    private val holder: RecycleBinAdapter.SongViewHolder,
    private val adapter: RecycleBinAdapter
): SeekBar.OnSeekBarChangeListener{
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set by code, such as RecycleBinAdapter's updateProgress, is ignored, so only
        // user drags update the label and trigger onSeek.
        if (!fromUser) return
        holder.binding.durationView.text = G_2.j(progress.toLong())
        val pos = holder.bindingAdapterPosition
        if (pos != RecyclerView.NO_POSITION){
            adapter.onSeek?.invoke(pos, progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val pos = holder.bindingAdapterPosition
        if (pos != RecyclerView.NO_POSITION){
            adapter.onStartSeek?.invoke(pos)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val pos = holder.bindingAdapterPosition
        if (pos != RecyclerView.NO_POSITION){
            adapter.onSeekStop?.invoke(pos, seekBar.progress)
        }
    }
}
