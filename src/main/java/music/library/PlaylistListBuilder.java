/*
 * Transformer that puts the favorites playlist first. When includeSpecial is set, it also inserts
 * the LAST_ADDED, RECENTLY_PLAYED and TOP_TRACKS entries right after the first slot.
 */
package music.library;

import app.functional.Transformer;

import dev.android.player.framework.data.model.PlayList;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistListBuilder implements Transformer {
    public final boolean includeSpecial;

    public PlaylistListBuilder(boolean includeSpecial) {
        this.includeSpecial = includeSpecial;
    }

    @Override
    public final Object apply(Object value) {
        List playlists = (List) value;
        ArrayList col = new ArrayList();
        // The favorites playlist is moved to the front.
        for (PlayList playList : (List<PlayList>) playlists) {
            if (playList.id == PlayList.SPECIAL_ID_FAVORITE) {
                col.add(0, playList);
            } else {
                col.add(playList);
            }
        }
        if (this.includeSpecial) {
            // Each add uses the same index, which pushes earlier inserts to the right, so the
            // final order is LAST_ADDED, RECENTLY_PLAYED, TOP_TRACKS. For example, [A, FAV]
            // becomes [FAV, LAST_ADDED, RECENTLY_PLAYED, TOP_TRACKS, A]. An empty input gives just
            // the three special entries, starting at index 0.
            int size = Math.min(playlists.size(), 1);
            col.add(size, PlayList.TOP_TRACKS);
            col.add(size, PlayList.RECENTLY_PLAYED);
            col.add(size, PlayList.LAST_ADDED);
        }
        return col;
    }

}
