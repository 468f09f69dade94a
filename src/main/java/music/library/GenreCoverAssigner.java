/*
 * Sets each Genre's cover to the string the map holds for that genre's id. An id missing from the
 * map sets the cover to null.
 */
package music.library;

import dev.android.player.framework.data.model.Genre;

import java.util.Map;
import java.util.function.Consumer;

public final class GenreCoverAssigner implements Consumer {
    public final Map coverById;

    public GenreCoverAssigner(Map coverById) {
        this.coverById = coverById;
    }

    @Override
    public final void accept(Object value) {
        Genre item = (Genre) value;
        item.cover = (String) coverById.get(item.id);
    }
}
