/*
 * Consumer that ignores the emitted value, logs an event, then opens the playlist using the id and
 * mode fixed at construction.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import android.app.Activity;

import app.typeface.SharedHelpers;
import navigation.PlaylistNavigator;
import strings.StringDecoder;

public final class PlaylistActionHandler<T> implements db.f_2 {
    public final Activity activity;
    public final long playlistId;
    public final int mode;

    public PlaylistActionHandler(Activity activity, long playlistId, int mode) {
        this.activity = activity;
        this.playlistId = playlistId;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Logging happens before navigation, so the event is already recorded if opening the
        // playlist throws.
        PlaylistNavigator.openPlaylist(this.activity, this.playlistId, this.mode);
    }
}
