/*
 * Keeps Songs whose dateAdded is strictly greater than since. A song added exactly at since is
 * dropped.
 */
package music.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

public final class NewerThanFilter implements Predicate {
    public final long since;

    public NewerThanFilter(long since) {
        this.since = since;
    }

    @Override
    public final boolean test(Object value) {
        return ((Song) value).dateAdded > this.since;
    }

}
