/*
 * Sets each Album's cover to the string the map holds for that album's id. An id missing from the
 * map sets the cover to null.
 */
package music.library;

import dev.android.player.framework.data.model.Album;

import java.util.Map;
import java.util.function.Consumer;

public final class AlbumCoverAssigner implements Consumer {
    public final Map coverById;

    public AlbumCoverAssigner(Map coverById) {
        this.coverById = coverById;
    }

    @Override
    public final void accept(Object value) {
        Album item = (Album) value;
        item.cover = (String) coverById.get(item.id);
    }
}
