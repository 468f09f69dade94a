/*
 * Keeps only non-null values when used as a stream filter.
 */
package music.library;

import java.util.function.Predicate;

public final class LibraryFilter implements Predicate {

    @Override
    public final boolean test(Object value) {
        return value != null;
    }

}
