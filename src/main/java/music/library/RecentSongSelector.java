/*
 * Combines a song list, a metadata list and a set of excluded ids into the most recently played
 * songs. It indexes the metadata by id, keeps songs found in that index and not excluded, copies
 * in their recent time, sorts newest first and truncates.
 */
package music.library;

import app.functional.TriFunction;

import com.google.common.collect.R2_2;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class RecentSongSelector implements TriFunction {
    public final int limit;

    public RecentSongSelector(int limit) {
        this.limit = limit;
    }

    @Override
    public final Object combine3(Object first, Object second, Object third) {
        Collection songList = (List) first;
        Collection metaList = (List) second;
        Set excluded = (Set) third;
        // Collectors.toMap with no merge function throws IllegalStateException if two metadata
        // entries produce the same key.
        Map idMap = (Map) metaList.stream().collect(Collectors.toMap(new R2_2(1), new com.google.common.collect.I_2(3)));
        Stream s = songList.stream().filter(new SongSetFilter(idMap, excluded)).peek(new MetadataUpdater(idMap, 0)).sorted(new RecentDescComparator());
        int i = this.limit;
        // A limit of zero or less means no limit (Integer.MAX_VALUE), so RecentSongSelector(0)
        // returns every match.
        if (i <= 0) {
            i = 2147483647;
        }
        return (List) s.limit(i).collect(Collectors.toList());
    }

}
