/*
 * Orders songs by title through the numeric-aware comparator. Unlike CloudSongTitleComparator, it
 * has no file-name fallback, so a null title goes straight to the comparator.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel;

import app.pinyin.NumericAwareStringComparator;

import dev.android.player.framework.data.model.Song;

import java.util.Comparator;

public final class SongTitleComparator implements Comparator {

    public final NumericAwareStringComparator comparator;

    public SongTitleComparator(NumericAwareStringComparator numericAwareStringComparator) {
        this.comparator = numericAwareStringComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return this.comparator.compare(((Song) obj).title, ((Song) obj2).title);
    }
}
