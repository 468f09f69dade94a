/*
 * When called, shows the delete-playlist dialog in the given activity for the single playlist
 * passed at construction, then returns qb.p_2.a. It works like PlaylistLoadTask but for one
 * playlist instead of a selection.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import dev.android.player.framework.data.model.PlayList;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import unnamed.DeletePlaylistDialogFragment;

public final class PlaylistAddTask implements Callable {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final PlayList playlist;

    public PlaylistAddTask(androidx.appcompat.app.AppCompatActivity activity, PlayList playList) {
        this.activity = activity;
        this.playlist = playList;
    }

    @Override
    public final Object call() {
        nb.b_2<DeletePlaylistDialogFragment.Companion.SubjectHolder> dataSubjectGetSubject;
        PlayListNormaDetailFragment.Companion.getClass();
        dataSubjectGetSubject = DeletePlaylistDialogFragment.subject;
        // The single playlist is wrapped in a list because the dialog's show call takes a list.
        ArrayList list = rb.k.t(new PlayList[]{this.playlist});
        DeletePlaylistDialogFragment.Companion.show(this.activity, list);
        return qb.p_2.a;
    }
}
