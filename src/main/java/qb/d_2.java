/*
 * Wraps a kotlin.Lazy built from the initializer in an f_2, forwarding getValue and isInitialized
 * to it.
 */
package qb;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** The minified name of Kotlin's lazy(initializer). */
public final class d_2 {
    private d_2() {
    }

    @SuppressWarnings("unchecked")
    public static <T> f_2<T> b(Function0 initializer) {
        // LazyKt.lazy uses the synchronized mode, so the initializer runs at most once, even
        // across threads.
        kotlin.Lazy<T> lazy = LazyKt.lazy((Function0<? extends T>) initializer);
        return new f_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
