/*
 * Keeps a Song only when its id is a key of idMap and is not in excludedIds. For example, with
 * idMap keys {7, 9} and excluded {7}, id 9 passes and id 7 is dropped.
 */
package music.library;

import dev.android.player.framework.data.model.Song;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class SongIdFilter implements Predicate {
    public final Map idMap;
    public final Set excludedIds;

    public SongIdFilter(Map idMap, Set excludedIds) {
        this.idMap = idMap;
        this.excludedIds = excludedIds;
    }

    @Override
    public final boolean test(Object value) {
        Song song = (Song) value;
        return idMap.containsKey(song.id) && !excludedIds.contains(song.id);
    }

}
