/*
 * Runs a test chosen by kind, casting the target to the type that case expects. Pairing a kind
 * with the wrong target type fails with ClassCastException on the first test.
 */
package album;

import android.text.TextUtils;

import androidx.work.impl.model.P_2;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.IncludeExcludeItem;
import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;
import java.util.regex.Pattern;

import app.nowplaying.OtherSongIdFilter;
import ui.songlist.SearchResultsFragment;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public FilterPredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Cases 0 and 2 unbox the Boolean returned by the target's invoke, so a null
                // result would throw NullPointerException.
                return ((Boolean) ((BRActivityStateCollector) target).invoke(obj)).booleanValue();
            case 1: {
                Song song = (Song) obj;
                int defaultPosition = SearchResultsFragment.defaultPosition;
                // find matches anywhere in the title, so the pattern Love passes Endless Love; a
                // null title makes matcher throw.
                return ((Pattern) target).matcher(song.title).find();
            }
            case 2:
                return ((Boolean) ((P_2) target).invoke(obj)).booleanValue();
            case 3:
                // TextUtils.equals also counts two null paths as equal.
                return TextUtils.equals(((IncludeExcludeItem) obj).path, ((Directory) target).path);
            default:
                return ((Boolean) ((OtherSongIdFilter) target).invoke((Long) obj)).booleanValue();
        }
    }
}
