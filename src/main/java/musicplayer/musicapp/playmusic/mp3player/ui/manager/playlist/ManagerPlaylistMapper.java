/*
 * Mapping function that ignores its input and returns the subject from
 * DeletePlaylistDialogFragment's companion; the one static instance is shared because the class
 * holds no state.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist;

import unnamed.DeletePlaylistDialogFragment;

public final class ManagerPlaylistMapper<T, R> implements db.h {
    public static final ManagerPlaylistMapper instance = new ManagerPlaylistMapper<>();

    @Override
    public final Object apply(Object value) {
        nb.b_2<DeletePlaylistDialogFragment.Companion.SubjectHolder> dataSubjectGetSubject;
        dataSubjectGetSubject = DeletePlaylistDialogFragment.subject;
        return DeletePlaylistDialogFragment.Companion.getSubject();
    }
}
