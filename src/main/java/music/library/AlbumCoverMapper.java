/*
 * Function whose kind picks the field to extract. Kind 0 maps an Album to its cover string; any
 * other kind maps an IncludeExcludeItem to its path.
 */
package music.library;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.IncludeExcludeItem;

import java.util.function.Function;

public final class AlbumCoverMapper implements Function {
    public final int kind;

    public AlbumCoverMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // A kind that does not match the stream's element type fails with ClassCastException at
        // the cast.
        switch (this.kind) {
            case 0: {
                return ((Album) value).cover;
            }
            default: {
                return ((IncludeExcludeItem) value).getPath();
            }
        }
    }
}
