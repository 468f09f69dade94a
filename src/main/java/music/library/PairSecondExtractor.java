/*
 * Reads a Pair's second element as a long. A null or non-Long second element fails at the cast or
 * at unboxing.
 */
package music.library;

import android.util.Pair;

import java.util.function.ToLongFunction;

public final class PairSecondExtractor implements ToLongFunction {

    @Override
    public final long applyAsLong(Object value) {
        return (Long) ((Pair) value).second;
    }

}
