/*
 * Maps a unit value to the subject shared through DeletePlaylistDialogFragment's companion. The
 * input is only cast, so any other argument throws ClassCastException; INSTANCE is one shared
 * mapper with no state.
 */
package app.album.more;

import app.functional.Transformer;
import app.core.UnitObject;
import reactive.DataSubject;
import unnamed.DeletePlaylistDialogFragment;

public final class ResultMapper<T, R> implements Transformer {
    public static final ResultMapper INSTANCE = new ResultMapper<>();

    @Override // app.functional.Transformer
    public final Object apply(Object obj) {
        UnitObject unitObject = (UnitObject) obj;
        nb.b_2<DeletePlaylistDialogFragment.Companion.SubjectHolder> subject = DeletePlaylistDialogFragment.subject;
        return DeletePlaylistDialogFragment.Companion.getSubject();
    }
}
