package app.album.more;

import android.os.Bundle;

import dev.android.player.app.business.dialog.DialogManager;
import dev.android.player.framework.data.model.PlayList;
import unnamed.DeletePlaylistDialogFragment;
import app.core.UnitObject;

import androidx.appcompat.app.e_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Shows the delete-playlist dialog for just this one playlist in the stored activity. The
 * single-item list travels in the dialog's arguments bundle under the key EXTRA_ARG_SONGS.
 */
public final class AddToPlaylistCallable implements Callable {

    public final e_2 activity;

    public final PlayList playList;

    public AddToPlaylistCallable(e_2 activity, PlayList playList) {
        this.activity = activity;
        this.playList = playList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PlaylistMoreDialog.Launcher launcher = PlaylistMoreDialog.Companion;
        ArrayList list = rb.k.t(new PlayList[]{this.playList});
        DeletePlaylistDialogFragment dialog = new DeletePlaylistDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("EXTRA_ARG_SONGS", list);
        dialog.v0(bundle);
        DialogManager dialogManager = DialogManager.INSTANCE;
        e_2 activity = this.activity;
        dialogManager.getClass();
        DialogManager.showInActivity(activity, dialog);
        // Always completes with the unit singleton, never null.
        return UnitObject.INSTANCE;
    }
}
