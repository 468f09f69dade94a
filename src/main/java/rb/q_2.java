/*
 * Static helpers over iterables: one joins the elements into a string, one copies them into a new
 * list, and one converts numbers into a long array.
 */
package rb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The minified name of Kotlin's collection operations (joinToString, toLongArray, toList). */
public final class q_2 {
    private q_2() {
    }

    /** joinToString(separator, prefix, postfix, transform); null parts take Kotlin's defaults (", ", "", ""). */
    public static <T> String Q(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaultsMask) {
        // A null prefix or postfix becomes empty, and a null separator becomes ", ".
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        CharSequence sep = separator == null ? ", " : separator;
        int count = 0;
        for (T element : iterable) {
            // The separator goes before every element except the first; for example, [1, 2, 3]
            // with "-", prefix "(" and postfix ")" gives (1-2-3).
            if (count++ > 0) {
                sb.append(sep);
            }
            // Without a transform, each element is written with String.valueOf, so a null element
            // appears as the text null.
            sb.append(transform != null ? transform.invoke(element) : String.valueOf(element));
        }
        sb.append(postfix == null ? "" : postfix);
        return sb.toString();
    }

    /** toList() */
    public static <T> List<T> X(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        for (T element : iterable) {
            list.add(element);
        }
        return list;
    }

    /** toLongArray() */
    public static long[] g0(Collection<? extends Number> collection) {
        // The array is sized from size() before iterating, with one slot per element.
        long[] result = new long[collection.size()];
        int i = 0;
        for (Number value : collection) {
            // longValue drops any fraction; for example, 2.7 becomes 2.
            result[i++] = value.longValue();
        }
        return result;
    }
}
