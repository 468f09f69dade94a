package db;

import io.reactivex.rxjava3.functions.Consumer;

/** The minified name of RxJava's {@link Consumer} that the decompiled callers implement. */
@FunctionalInterface
public interface f_2<T> extends Consumer<T> {
    @Override
    void accept(T t);
}
