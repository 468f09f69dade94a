/*
 * Orders Songs by recent time, newest first, by swapping the arguments to Long.compare. For
 * example, recent values 5 and 9 sort as 9, then 5.
 */
package music.library;

import dev.android.player.framework.data.model.Song;

import java.util.Comparator;

public final class RecentDescComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        Song song = (Song) first;
        return Long.compare(((Song) second).recent, song.recent);
    }

}
