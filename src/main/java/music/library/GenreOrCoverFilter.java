/*
 * Predicate that keeps a value when one text field is set. Kind 0 checks a Song's genre; any other
 * kind checks an Album's cover.
 */
package music.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

public final class GenreOrCoverFilter implements Predicate {
    public final int kind;

    public GenreOrCoverFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        boolean empty;
        switch (this.kind) {
            case 0: {
                empty = TextUtils.isEmpty(((Song) value).genre);
                break;
            }
            default:
                empty = TextUtils.isEmpty(((Album) value).cover);
                break;
        }
        // Both branches use TextUtils.isEmpty, so null and zero-length strings are both rejected.
        // For example, a Song whose genre is null returns false.
        return !empty;
    }

}
