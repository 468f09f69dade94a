/*
 * RxJava Consumer whose accept declares no checked exceptions, so callers need no try block.
 */
package app.functional;

@FunctionalInterface
public interface ValueConsumer<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
    void accept(T t);
}
