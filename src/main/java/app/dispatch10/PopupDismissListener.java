/*
 * When the header's popup closes, turns the header icon back to 0 degrees over 300 ms. It also
 * clears the header's popup reference, so the next click starts with no popup recorded.
 */
package app.dispatch10;

import android.widget.PopupWindow;

import musicplayer.musicapp.playmusic.mp3player.view.SelectedAllHeader;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final SelectedAllHeader header;

    public PopupDismissListener(SelectedAllHeader selectedAllHeader) {
        this.header = selectedAllHeader;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        SelectedAllHeader selectedAllHeader = this.header;
        selectedAllHeader.binding.icon.animate().rotation(0.0f).setDuration(300L).start();
        selectedAllHeader.popupWindow = null;
    }
}
