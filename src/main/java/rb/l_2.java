package rb;

import java.util.Collection;

/** The minified name of Kotlin's collectionSizeOrDefault. */
public final class l_2 {
    private l_2() {
    }

    public static int x(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
