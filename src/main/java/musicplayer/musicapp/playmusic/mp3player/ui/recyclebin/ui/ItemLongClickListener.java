/*
 * Handles long presses on a recycle-bin song row. While the adapter is in editing mode the press
 * is declined; otherwise the row's current adapter position goes to the adapter's onItemClick
 * callback and the press is consumed.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecycleBinAdapter adapter;
    public final RecycleBinAdapter.SongViewHolder holder;

    public ItemLongClickListener(RecycleBinAdapter.SongViewHolder holder, RecycleBinAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.isEditing) {
            // Returning false leaves the long press unconsumed, so the view's other handling still
            // runs during editing.
            return false;
        }
        int pos = holder.getBindingAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && adapter.onItemClick != null) {
            adapter.onItemClick.invoke(pos);
        }
        // Consumed even when the position is NO_POSITION or no callback is set.
        return true;
    }
}
