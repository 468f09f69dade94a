/*
 * RxJava Function whose apply declares no checked exceptions, so callers need no try block.
 */
package app.functional;

@FunctionalInterface
public interface Transformer<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
    R apply(T t);
}
