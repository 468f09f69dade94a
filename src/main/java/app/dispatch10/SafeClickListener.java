/*
 * Routes clicks from ViewClickListener's onViewClick to PlaylistItemView.handleClick for the item
 * view it was built with. Calls that carry a null view are ignored.
 */
package app.dispatch10;

import android.view.View;

import clicks.ViewClickListener;

public final class SafeClickListener extends ViewClickListener {

    public final PlaylistItemView itemView;

    public SafeClickListener(PlaylistItemView playlistItemView) {
        this.itemView = playlistItemView;
    }

    @Override // clicks.ViewClickListener
    public final void onViewClick(View view) {
        if (view != null) {
            PlaylistItemView.handleClick(this.itemView);
        }
    }
}
