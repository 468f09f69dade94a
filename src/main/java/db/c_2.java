package db;

import io.reactivex.rxjava3.functions.BiFunction;

/** The minified name of RxJava's {@link BiFunction} that the decompiled callers implement. */
@FunctionalInterface
public interface c_2<T1, T2, R> extends BiFunction<T1, T2, R> {
    @Override
    R apply(T1 t1, T2 t2);
}
