/*
 * Keeps Songs whose artistId equals the id fixed at construction, so a filtered song stream yields
 * just that artist's tracks.
 */
package music.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

public final class SongArtistIdFilter implements Predicate {
    public final long artistId;

    public SongArtistIdFilter(long artistId) {
        this.artistId = artistId;
    }

    @Override
    public final boolean test(Object value) {
        return ((Song) value).artistId == this.artistId;
    }

}
