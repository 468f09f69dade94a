/*
 * Single-method callback that takes two arguments and returns a result of type R.
 */
package app.functional;

@FunctionalInterface
public interface BinaryFunction<T1, T2, R> {
    R apply(T1 p1, T2 p2);
}
