/*
 * Orders cloud songs by display title with a numeric-aware string comparator. When a song's title
 * is null, its file name is used instead. For example, a song with a null title and file name
 * "b.mp3" sorts by "b.mp3".
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel;

import app.pinyin.NumericAwareStringComparator;

import dev.android.player.business.backup.model.CloudSong;

import java.util.Comparator;

public final class CloudSongTitleComparator implements Comparator {

    public final NumericAwareStringComparator comparator;

    public CloudSongTitleComparator(NumericAwareStringComparator numericAwareStringComparator) {
        this.comparator = numericAwareStringComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        CloudSong cloudSong = (CloudSong) obj;
        CloudSong cloudSong2 = (CloudSong) obj2;
        String title = cloudSong.getProps().getTitle();
        // Only null triggers the fallback, so an empty title is compared as it is.
        if (title == null) {
            title = cloudSong.getFileName();
        }
        String title2 = cloudSong2.getProps().getTitle();
        if (title2 == null) {
            title2 = cloudSong2.getFileName();
        }
        return this.comparator.compare(title, title2);
    }
}
