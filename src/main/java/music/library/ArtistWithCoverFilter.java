/*
 * Keeps only Artists whose cover is neither null nor zero-length, as TextUtils.isEmpty judges it.
 */
package music.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Artist;

import java.util.function.Predicate;

public final class ArtistWithCoverFilter implements Predicate {

    @Override
    public final boolean test(Object value) {
        return !TextUtils.isEmpty(((Artist) value).cover);
    }

}
