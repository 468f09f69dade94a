/*
 * Keeps Songs whose albumId equals the id fixed at construction, so a filtered song stream yields
 * just that album's tracks.
 */
package music.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

public final class SongAlbumIdFilter implements Predicate {
    public final long albumId;

    public SongAlbumIdFilter(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public final boolean test(Object value) {
        return ((Song) value).albumId == this.albumId;
    }

}
