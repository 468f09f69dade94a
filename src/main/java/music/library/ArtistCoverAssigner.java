/*
 * Sets each Artist's cover to the string the map holds for that artist's id. An id missing from
 * the map sets the cover to null.
 */
package music.library;

import dev.android.player.framework.data.model.Artist;

import java.util.Map;
import java.util.function.Consumer;

public final class ArtistCoverAssigner implements Consumer {
    public final Map coverById;

    public ArtistCoverAssigner(Map coverById) {
        this.coverById = coverById;
    }

    @Override
    public final void accept(Object value) {
        Artist item = (Artist) value;
        item.cover = (String) coverById.get(item.id);
    }
}
