/*
 * Static helpers that build lists from varargs.
 */
package rb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The minified name of Kotlin's collection builders (listOf, arrayListOf, mutableListOf). */
public final class k {
    private k() {
    }

    /** arrayListOf(elements) */
    @SafeVarargs
    public static <T> ArrayList<T> p(T... elements) {
        // Copies into a new ArrayList, so the result can grow and does not share the caller's
        // array.
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** listOf(elements) */
    @SafeVarargs
    public static <T> List<T> s(T... elements) {
        // With elements, the result is a fixed-size view backed by the array, so add or remove
        // throws; with none, it is a new empty ArrayList.
        return elements.length > 0 ? Arrays.asList(elements) : new ArrayList<>();
    }

    /** mutableListOf(elements) */
    @SafeVarargs
    public static <T> ArrayList<T> t(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
