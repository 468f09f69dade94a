/*
 * Predicate that matches the id fixed at construction. Kind 0 compares Artist ids; any other kind
 * compares Genre ids.
 */
package music.library;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;

import java.util.function.Predicate;

public final class IdFilter implements Predicate {
    public final int kind;
    public final long id;

    /**
     * The argument order is id first, then kind, which is the reverse of the field order.
     */
    public IdFilter(long id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 0: {
                return ((Artist) value).id == this.id;
            }
            default: {
                return ((Genre) value).id == this.id;
            }
        }
    }
}
