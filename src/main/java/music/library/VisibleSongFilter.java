/*
 * Keeps only Songs whose isHide flag is 0. Any other value, such as 1, counts as hidden.
 */
package music.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

public final class VisibleSongFilter implements Predicate {

    @Override
    public final boolean test(Object value) {
        return ((Song) value).isHide == 0;
    }

}
