/*
 * Shows a DeletePlaylistDialogFragment for the single held playlist only when call runs;
 * construction just stores the activity and playlist. The call builds the dialog's argument
 * bundle, shows the dialog in the held activity through DialogManager and returns the shared unit
 * object.
 */
package app.album.more;

import android.os.Bundle;

import dev.android.player.app.business.dialog.DialogManager;
import dev.android.player.framework.data.model.PlayList;
import unnamed.DeletePlaylistDialogFragment;
import app.core.UnitObject;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AddToPlaylistCallable implements Callable {

    public final AppCompatActivity activity;

    public final PlayList playList;

    public AddToPlaylistCallable(AppCompatActivity activity, PlayList playList) {
        this.activity = activity;
        this.playList = playList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ArrayList list = rb.k.t(new PlayList[]{this.playList});
        DeletePlaylistDialogFragment dialog = new DeletePlaylistDialogFragment();
        Bundle bundle = new Bundle();
        // Bundle.putParcelableArrayList needs an ArrayList, and the array passed above holds
        // exactly one entry, the held playlist.
        bundle.putParcelableArrayList("EXTRA_ARG_SONGS", list);
        dialog.setArguments(bundle);
        DialogManager dialogManager = DialogManager.INSTANCE;
        AppCompatActivity activity = this.activity;
        dialogManager.getClass();
        // Arguments are attached before the dialog is shown, so the fragment can read them once it
        // is created.
        DialogManager.showInActivity(activity, dialog);
        return UnitObject.INSTANCE;
    }
}
