/*
 * Combines a song list, a metadata list and a set of excluded ids. It indexes the metadata with
 * toMap, keeps songs whose id is in that index and not excluded, and passes each kept song and the
 * map to SongPeeker kind 1. It then sorts with SortKeyComparator kind 4 and truncates.
 */
package music.library;

import app.ads3.ValueMapper;
import mappers.ValueMapperB;
import app.functional.TriFunction;
import sorting.SortKeyComparator;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class SongSelector implements TriFunction {
    public final int limit;

    public SongSelector(int limit) {
        this.limit = limit;
    }

    @Override
    public final Object combine3(Object first, Object second, Object third) {
        Collection songList = (List) first;
        Collection metaList = (List) second;
        Set excluded = (Set) third;
        // Collectors.toMap with no merge function throws IllegalStateException if two metadata
        // entries produce the same key.
        Map idMap = (Map) metaList.stream().collect(Collectors.toMap(new ValueMapper(4), new ValueMapperB(1)));
        Stream s = songList.stream().filter(new SongIdFilter(idMap, excluded)).peek(new SongPeeker(1, idMap)).sorted(new SortKeyComparator(4));
        int i = this.limit;
        // A limit of zero or less means 100 here, not unlimited as in RecentSongSelector, so
        // SongSelector(0) returns at most 100 songs.
        if (i <= 0) {
            i = 100;
        }
        return (List) s.limit(i).collect(Collectors.toList());
    }

}
