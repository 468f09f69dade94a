/*
 * Keeps Albums whose id equals the albumId given at construction. The ids are compared as
 * primitive longs.
 */
package music.library;

import dev.android.player.framework.data.model.Album;

import java.util.function.Predicate;

public final class AlbumIdFilter implements Predicate {
    public final long albumId;

    public AlbumIdFilter(long albumId) {
        this.albumId = albumId;
    }

    @Override
    public final boolean test(Object value) {
        return ((Album) value).id == albumId;
    }
}
