/*
 * A click listener bound to one row position of a PlaylistFilterView. On click, it passes the
 * playlist at that position to the view's item listener, if one is set.
 */
package app.dispatch10;

import android.view.View;

import dev.android.player.framework.data.model.PlayList;

import musicplayer.musicapp.playmusic.mp3player.view.PlaylistFilterView;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final PlaylistFilterView adapter;
    public final int position;

    public PlaylistItemClickListener(PlaylistFilterView playlistFilterView, int i) {
        this.adapter = playlistFilterView;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PlaylistFilterView.OnItemClickListener onItemClickListener = this.adapter.getListener();
        if (onItemClickListener != null) {
            // The position is captured when the listener is built and is read against the items
            // list at click time.
            onItemClickListener.onItemClick((PlayList) this.adapter.items.get(this.position));
        }
    }
}
