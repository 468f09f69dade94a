/*
 * Forwards a check change on the smart-playlist view to its onCheckChangedListener, as the new
 * state plus the view's playlist.
 */
package app.dispatch10;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

import dev.android.player.framework.data.model.PlayList;

import musicplayer.musicapp.playmusic.mp3player.view.SmartPlaylistView;

public final class SmartPlaylistCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SmartPlaylistView view;

    public SmartPlaylistCheckedListener(SmartPlaylistView smartPlaylistView) {
        this.view = smartPlaylistView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = SmartPlaylistView.DEFAULT_FLAG;
        SmartPlaylistView smartPlaylistView = this.view;
        PlayList playlist = smartPlaylistView.getPlaylist();
        // With no playlist set, the change is dropped, so the callback never receives a null
        // playlist. A missing callback also drops the change.
        if (playlist == null) {
            return;
        }
        Function2 onCheckChangedListener = smartPlaylistView.onCheckChangedListener;
        if (onCheckChangedListener != null) {
            onCheckChangedListener.invoke(Boolean.valueOf(z), playlist);
        }
    }
}
