/*
 * Consumes every touch on the row while the holder's hasDuration flag is false, which keeps the
 * view's own touch handling from running, and lets touches through when it is true.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ItemTouchListener implements View.OnTouchListener {
    public final RecycleBinAdapter.SongViewHolder holder;
    public ItemTouchListener(RecycleBinAdapter.SongViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return !holder.hasDuration;
    }
}
