/*
 * Keeps Songs whose genreId equals the id fixed at construction, so a filtered song stream yields
 * just that genre's tracks.
 */
package music.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

public final class SongGenreIdFilter implements Predicate {
    public final long genreId;

    public SongGenreIdFilter(long genreId) {
        this.genreId = genreId;
    }

    @Override
    public final boolean test(Object value) {
        return ((Song) value).genreId == this.genreId;
    }

}
