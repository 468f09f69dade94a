/*
 * Transformer that indexes an input list into a map, with each element as its own value. It then
 * loads songs from SongRepository, using loadAllSongs when useCache is true and loadSongs(false)
 * otherwise. Finally it calls k on that result with a SwitchCallback holding the map.
 */
package music.library;

import app.functional.Transformer;

import com.google.common.collect.n1_2;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.dispatch5.SwitchCallback;

public final class SongMapLoader implements Transformer {
    public final SongRepository repository;
    public final boolean useCache;

    public SongMapLoader(SongRepository repository, boolean useCache) {
        this.repository = repository;
        this.useCache = useCache;
    }

    @Override
    public final Object apply(Object value) {
        // The third toMap argument is a merge function, so duplicate keys are merged instead of
        // throwing IllegalStateException.
        Map map = (Map) ((List) value).stream().collect(Collectors.toMap(new com.google.common.collect.y_2(3), Function.identity(), new n1_2(1)));
        SongRepository repo = this.repository;
        return (this.useCache ? repo.loadAllSongs() : repo.loadSongs(false)).k(new SwitchCallback(map, 8));
    }
}
