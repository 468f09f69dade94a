/*
 * Predicate with three tests picked by kind. Kind 0 keeps Directories holding at least one song.
 * Kind 1 keeps Artists with a non-empty cover. Any other kind keeps Integers that are not zero.
 */
package music.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Directory;

import java.util.function.Predicate;

public final class MultiKindFilter implements Predicate {
    public final int kind;

    public MultiKindFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 0: {
                return ((Directory) value).songCount > 0;
            }
            case 1: {
                return !TextUtils.isEmpty(((Artist) value).cover);
            }
            default: {
                // intValue unboxes the value, so a null element throws NullPointerException here.
                return ((Integer) value).intValue() != 0;
            }
        }
    }
}
