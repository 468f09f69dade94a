/*
 * Handles a boolean result. On true, and only if the owning SongMoreDialog still has a song, it
 * posts an ActionCallback for that song on the EventBus and shows a toast. A false result or a
 * missing song does nothing, and the unit object is returned in every case.
 */
package app.album.more;

import android.content.Context;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.Fragment;

import app.dispatch4.ActionCallback;
import app.dispatch4.ClearQueueDialog2;
import app.vallavex.EventBus;
import dev.android.player.framework.data.model.Song;
import app.core.UnitObject;

public final class SongAddedToastAction implements Eb.l_2 {
    public final SongMoreDialog owner;

    public final ClearQueueDialog2 fragment;

    public SongAddedToastAction(SongMoreDialog songMoreDialog, ClearQueueDialog2 clearQueueDialog2) {
        this.owner = songMoreDialog;
        this.fragment = clearQueueDialog2;
    }

    @Override // Eb.l_2
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            Song song = this.owner.getSong();
            if (song != null) {
                EventBus.post(new ActionCallback(song, 3));
                Fragment fragment = this.fragment;
                Context contextF = fragment.getContext();
                Context contextD = fragment.getActivity();
                // The message string is looked up only when the fragment has an activity;
                // otherwise null is passed as the text.
                ToastCompat.e(true, contextF, true, contextD != null ? contextD.getString(2131952674) : null).g();
            }
        }
        return UnitObject.INSTANCE;
    }
}
