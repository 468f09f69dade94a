package Db;

import java.util.Collections;
import java.util.List;

/** The minified name of Kotlin's listOf(element). */
public final class a_2 {
    private a_2() {
    }

    public static <T> List<T> l(T element) {
        return Collections.singletonList(element);
    }
}
