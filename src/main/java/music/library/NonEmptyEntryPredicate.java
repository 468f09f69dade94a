/*
 * Keeps Map entries whose value is a non-null, non-empty List. A null value is rejected before the
 * cast happens.
 */
package music.library;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class NonEmptyEntryPredicate implements Predicate {

    @Override
    public final boolean test(Object value) {
        Map.Entry e = (Map.Entry) value;
        return e.getValue() != null && !((List) e.getValue()).isEmpty();
    }

}
