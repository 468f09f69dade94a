/*
 * Orders playlists in two levels. The primary comparator decides first, and when it reports a tie
 * the playlist names are compared with the numeric-aware comparator.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel;

import app.backup.service.OrderComparator;
import app.pinyin.NumericAwareStringComparator;

import dev.android.player.framework.data.model.PlayList;

import java.util.Comparator;

public final class PlaylistComparator<T> implements Comparator {

    /**
     * Receives the raw objects, and any nonzero result it gives is final.
     */
    public final OrderComparator primary;

    public final NumericAwareStringComparator nameComparator;

    public PlaylistComparator(OrderComparator comparator, NumericAwareStringComparator numericAwareStringComparator) {
        this.primary = comparator;
        this.nameComparator = numericAwareStringComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // For example, if primary returns 0 for two playlists, their names decide the order.
        int compare = this.primary.compare(obj, obj2);
        // Fall back to the playlist name when the primary order is equal.
        return compare != 0 ? compare : this.nameComparator.compare(((PlayList) obj).name, ((PlayList) obj2).name);
    }
}
