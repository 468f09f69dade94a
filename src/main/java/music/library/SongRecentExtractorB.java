/*
 * Returns a Song's recent time as a primitive long, for use as a ToLongFunction sort or summary
 * key.
 */
package music.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.ToLongFunction;

public final class SongRecentExtractorB implements ToLongFunction {

    @Override
    public final long applyAsLong(Object value) {
        return ((Song) value).recent;
    }

}
