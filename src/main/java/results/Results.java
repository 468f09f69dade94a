package results;

import java.util.Collections;
import java.util.List;

/** Shared results: EMPTY is the result with nothing in it. */
public final class Results {
    public static final List<Object> EMPTY = Collections.emptyList();

    private Results() {
    }
}
