/*
 * Consumes a boolean result and calls one of two ToastCompat factories with a different fixed
 * resource id, calling g on the result. On true it also emits a SubjectHolder(0) to
 * DeletePlaylistDialogFragment.subject. In both cases it then completes that subject if one is set
 * and clears the static field, so a second result finds it null.
 */
package unnamed;

import android.widget.toast.ToastCompat;

import androidx.fragment.app.FragmentActivity;

import app.functional.ValueConsumer;

import subjects.DataSubject;

import java.util.ArrayList;

public final class ResultToastConsumer<T> implements ValueConsumer {

    public final FragmentActivity host;

    public ResultToastConsumer(FragmentActivity host, ArrayList tags) {
        this.host = host;
    }

    @Override
    public final void accept(Object result) {

        // Unboxing throws NullPointerException for null and ClassCastException for a non-Boolean
        // value.
        boolean ok = (boolean) result;
        FragmentActivity host = this.host;
        if (!ok) {
            ToastCompat.c(host, 2131951839, false).g();
        } else {
            ToastCompat.b(host, 2131951859).g();
            DataSubject<DeletePlaylistDialogFragment.Companion.SubjectHolder> reload = DeletePlaylistDialogFragment.subject;
            if (reload != null) {
                reload.onNext(new DeletePlaylistDialogFragment.Companion.SubjectHolder(0));
            }
        }

        DataSubject<DeletePlaylistDialogFragment.Companion.SubjectHolder> subject = DeletePlaylistDialogFragment.subject;
        if (subject != null) {
            subject.onComplete();
        }
        DeletePlaylistDialogFragment.subject = null;
    }
}
