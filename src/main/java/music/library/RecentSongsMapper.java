/*
 * Transformer that keeps songs added after since, sorts them with SortKeyComparator kind 2 and
 * returns at most 100 of them.
 */
package music.library;

import app.functional.Transformer;
import sorting.SortKeyComparator;
import strings.StringDecoder;

import java.util.List;
import java.util.stream.Collectors;

public final class RecentSongsMapper implements Transformer {
    public final long since;

    public RecentSongsMapper(long since) {
        this.since = since;
    }

    @Override
    public final Object apply(Object value) {
        List songs = (List) value;
        StringDecoder.decode("", "");
        songs.size();
        // The cap of 100 is fixed. With 250 matching songs, only the first 100 after sorting are
        // returned.
        return (List) songs.stream().filter(new NewerThanFilter(since)).sorted(new SortKeyComparator(2)).limit(100).collect(Collectors.toList());
    }

}
