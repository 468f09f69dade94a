/*
 * Stateless mapping function whose shared instance ignores its input and returns
 * DeletePlaylistDialogFragment's subject, the same result ManagerPlaylistMapper produces.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import unnamed.DeletePlaylistDialogFragment;

public final class PlaylistMapper<T, R> implements db.h {
    public static final PlaylistMapper instance = new PlaylistMapper<>();

    @Override
    public final Object apply(Object value) {
        nb.b_2<DeletePlaylistDialogFragment.Companion.SubjectHolder> dataSubjectGetSubject;
        dataSubjectGetSubject = DeletePlaylistDialogFragment.subject;
        return DeletePlaylistDialogFragment.Companion.getSubject();
    }
}
