/*
 * Handles a Boolean result: it always emits 2 on RemovePlaylistDialog.removeSignal, then shows a
 * success toast only when the result is true.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import android.widget.toast.ToastCompat;

import dev.android.player.framework.data.model.Song;

import java.util.List;

import musicplayer.musicapp.playmusic.mp3player.R;

public final class SongAddResultHandler<T> implements db.f_2 {
    public final androidx.fragment.app.FragmentActivity activity;
    public final RemovePlaylistDialog fragment;
    public final List<Song> songs;

    public SongAddResultHandler(RemovePlaylistDialog removePlaylistDialog, androidx.fragment.app.FragmentActivity activity, List<? extends Song> list) {
        this.fragment = removePlaylistDialog;
        this.activity = activity;
        this.songs = (List<Song>) list;
    }

    @Override
    public final void accept(Object value) {
        // A null value passes the cast but throws NullPointerException at booleanValue, after the
        // signal has already been sent.
        Boolean bool = (Boolean) value;
        RemovePlaylistDialog.Factory.getClass();
        RemovePlaylistDialog.removeSignal.onNext(2);
        if (bool.booleanValue()) {
            androidx.fragment.app.FragmentActivity activity = this.activity;
            this.songs.size();
            this.fragment.getClass();
            // Toast errors are caught and printed so they never reach the caller.
            try {
                ToastCompat.b(activity, R.string.toast_add_play_queue_success).g();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
