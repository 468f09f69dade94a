/*
 * Transformer that returns the second element of an android.util.Pair cast to Boolean; any
 * non-Pair input throws ClassCastException.
 */
package app.flags;

import android.util.Pair;

import app.functional.Transformer;

public final class SecondBooleanExtractor<T, R> implements Transformer {

    public static final SecondBooleanExtractor INSTANCE = new SecondBooleanExtractor<>();

    @Override
    public final Object apply(Object obj) {
        return (Boolean) ((Pair) obj).second;
    }
}
