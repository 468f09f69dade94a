/*
 * Predicate whose kind picks the test. Kind 0 takes a Map.Entry whose value is a List and keeps it
 * when the list has elements. Any other kind keeps Directories with a positive songCount.
 */
package music.library;

import dev.android.player.framework.data.model.Directory;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class NonEmptyDirectoryFilter implements Predicate {
    public final int kind;

    public NonEmptyDirectoryFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 0: {
                // A null list value throws NullPointerException here, because this branch has no
                // null guard.
                return ((List) ((Map.Entry) value).getValue()).size() > 0;
            }
            default: {
                return ((Directory) value).songCount > 0;
            }
        }
    }
}
