/*
 * Predicate whose mode is set by the constructor that runs. The Map constructor (kind 0) keeps
 * songs whose id is a map key and is absent from the set. The CompositeFilter constructor (kind 1)
 * first marks songs in a listed parent folder as hidden, then lets the CompositeFilter decide.
 */
package music.library;

import app.mediacache.CompositeFilter;
import dev.android.player.framework.data.model.Song;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class SongSetFilter implements Predicate {
    public final int kind;
    public final Object source;
    public final Set folders;

    public SongSetFilter(Map source, Set folders) {
        this.kind = 0;
        this.source = source;
        this.folders = folders;
    }

    public SongSetFilter(Set folders, CompositeFilter source) {
        this.kind = 1;
        this.folders = folders;
        this.source = source;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 0: {
                Map map = (Map) source;
                Song song = (Song) value;
                // In this mode, the folders set is checked against song ids, not paths.
                return map.containsKey(song.id) && !folders.contains(song.id);
            }
            default:
                Song song2 = (Song) value;
                String parent = new File(song2.path).getParent();
                // Songs in a listed folder are marked hidden before filtering.
                song2.isHide = (song2.isHide == 1 || folders.contains(parent)) ? 1 : 0;
                // isHide is written to the Song before the check, so the mark stays even if
                // CompositeFilter rejects the song. A song already hidden stays hidden.
                return ((CompositeFilter) source).accept(song2);
        }
    }
}
