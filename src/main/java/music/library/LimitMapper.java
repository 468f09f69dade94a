/*
 * Transformer that cuts a List down to at most limit elements and returns a new List. Both kind
 * branches do the same work.
 */
package music.library;

import app.functional.Transformer;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class LimitMapper implements Transformer {
    public final int kind;
    public final int limit;

    public LimitMapper(int limit, int kind) {
        this.kind = kind;
        this.limit = limit;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0: {
                Collection list = (List) value;
                Stream s = list.stream();
                int i = this.limit;
                // A limit of zero or less falls back to 3. For example, LimitMapper(0, k) applied
                // to a 10-item list gives its first 3 items, while LimitMapper(5, k) applied to a
                // 2-item list gives both items.
                if (i <= 0) {
                    i = 3;
                }
                // Stream.limit keeps encounter order, so the elements kept are the first ones of
                // the input list.
                return (List) s.limit(i).collect(Collectors.toList());
            }
            default: {
                Collection songs = (List) value;
                Stream s2 = songs.stream();
                int i2 = this.limit;
                if (i2 <= 0) {
                    i2 = 3;
                }
                return (List) s2.limit(i2).collect(Collectors.toList());
            }
        }
    }

}
