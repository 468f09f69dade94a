/*
 * When called, shows the delete-playlist dialog in the given activity for the playlists currently
 * selected in the manager fragment, then returns qb.p_2.a.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import unnamed.DeletePlaylistDialogFragment;

public final class PlaylistLoadTask implements Callable {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final PlayListManagerFragmentV2 fragment;

    public PlaylistLoadTask(androidx.appcompat.app.AppCompatActivity activity, PlayListManagerFragmentV2 playListManagerFragmentV2) {
        this.activity = activity;
        this.fragment = playListManagerFragmentV2;
    }

    @Override
    public final Object call() {
        nb.b_2<DeletePlaylistDialogFragment.Companion.SubjectHolder> dataSubjectGetSubject;
        dataSubjectGetSubject = DeletePlaylistDialogFragment.subject;
        // The selection is copied into a new list, so later changes to the fragment's selection
        // leave the list handed to the dialog unchanged.
        ArrayList selectedPlaylists = new ArrayList(this.fragment.getSelectedPlaylists());
        DeletePlaylistDialogFragment.Companion.show(this.activity, selectedPlaylists);
        return qb.p_2.a;
    }
}
