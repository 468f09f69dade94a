package db;

import io.reactivex.rxjava3.functions.Function;

/** The minified name of RxJava's {@link Function} that the decompiled callers implement. */
@FunctionalInterface
public interface h<T, R> extends Function<T, R> {
    @Override
    R apply(T t);
}
